/*
 * Signs a user in with email and password, then loads that user's profile by the returned id,
 * persists it through SessionManager, publishes it into the caller-owned Compose states and opens
 * the main screen. Every outcome sets isLoading to false, but run never sets it to true; that is
 * left to the caller. errorMessage is only written on failure and never cleared here.
 */
package com.brarinix.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.auth.getUserData
import com.brarinix.auth.login
import com.brarinix.model.UserData

internal class LoginFlow(
    private val email: String,
    private val password: String,
    private val sessionManager: SessionManager,
    private val navController: NavHostController,
    private val userDataState: MutableState<UserData?>,
    private val userDataLoaded: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) {
    suspend fun run() {
        // The profile fetch runs only after login succeeds, and the session is saved only if both
        // calls succeed, so a failed fetch leaves nothing persisted.
        login(email, password).onSuccess { user ->
            getUserData(user.id).onSuccess { userData ->
                sessionManager.saveUserSession(
                    userData.id,
                    userData.full_name,
                    userData.phone,
                    userData.email,
                    userData.agent_code,
                    userData.wallet_amount,
                    userData.total_earnings,
                    userData.withdrawn,
                    userData.kyc_status,
                    userData.referred_by
                )
                userDataState.value = userData
                userDataLoaded.value = true
                isLoading.value = false
                // Popping up to 0 inclusively empties the back stack, so Back cannot return to the
                // login screen.
                navController.navigate("main") { popUpTo(0) { inclusive = true } }
            }.onFailure { error ->
                isLoading.value = false
                // A null error message falls back to the fixed text.
                errorMessage.value = error.message ?: "Failed to fetch user data"
            }
        }.onFailure { error ->
            isLoading.value = false
            // Checks are case-sensitive substring matches tried in order, e.g. "user password
            // mismatch" hits "password" first and shows invalid credentials, while "User not
            // found" matches none and shows the raw message.
            val errorMsg = when {
                error.message?.contains("password") == true -> "Invalid email or password"
                error.message?.contains("credential") == true -> "Invalid email or password"
                error.message?.contains("user") == true -> "No account found with this email"
                else -> error.message ?: "Login failed"
            }
            errorMessage.value = errorMsg
        }
    }
}

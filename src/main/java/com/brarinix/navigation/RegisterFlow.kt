/*
 * Creates an account, fetches the new profile by the returned id, then saves, publishes and
 * navigates exactly as the login flow does. Only the error mapping differs. isLoading is cleared
 * on every outcome but never set to true here.
 */
package com.brarinix.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.auth.createAccount
import com.brarinix.auth.getUserData
import com.brarinix.model.UserData

internal class RegisterFlow(
    private val name: String,
    private val phone: String,
    private val email: String,
    private val password: String,
    private val referralCode: String,
    private val sessionManager: SessionManager,
    private val navController: NavHostController,
    private val userDataState: MutableState<UserData?>,
    private val userDataLoaded: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val errorMessage: MutableState<String?>
) {
    suspend fun run() {
        // createAccount yields the new user's id directly, which feeds getUserData. referralCode
        // is forwarded unchanged, even when empty.
        createAccount(name, phone, email, password, referralCode).onSuccess { userId ->
            getUserData(userId).onSuccess { userData ->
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
                // The inclusive pop to 0 clears the back stack, so Back cannot return to
                // registration.
                navController.navigate("main") { popUpTo(0) { inclusive = true } }
            }.onFailure { error ->
                isLoading.value = false
                // If the profile fetch fails, the account already exists but no session is saved.
                errorMessage.value = error.message ?: "Failed to fetch user data"
            }
        }.onFailure { error ->
            isLoading.value = false
            // Order matters: "email or password invalid" matches "email" first and reports an
            // already-registered email. Any other message containing "password" is reported as a
            // length problem, whatever its actual cause.
            val errorMsg = when {
                error.message?.contains("email") == true -> "This email is already registered"
                error.message?.contains("password") == true -> "Password should be at least 6 characters"
                else -> error.message ?: "Registration failed"
            }
            errorMessage.value = errorMsg
        }
    }
}

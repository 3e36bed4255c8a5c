/*
 * Entry points for signing up, logging in and refreshing the user after KYC. registerUser and
 * loginUser only build a RegisterFlow or a LoginFlow from their arguments and run it, so all their
 * work happens in those classes.
 */
package com.brarinix.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.auth.getUserData
import com.brarinix.model.UserData

/** Signs up through RegisterFlow. */
suspend fun registerUser(
    name: String, phone: String, email: String, password: String, referral: String,
    sessionManager: SessionManager, navController: NavHostController,
    userData: MutableState<UserData?>, userDataLoaded: MutableState<Boolean>,
    isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>
) = RegisterFlow(
    name, phone, email, password, referral, sessionManager, navController,
    userData, userDataLoaded, isLoading, errorMessage
).run()

/** Logs in through LoginFlow. */
suspend fun loginUser(
    email: String, password: String,
    sessionManager: SessionManager, navController: NavHostController,
    userData: MutableState<UserData?>, userDataLoaded: MutableState<Boolean>,
    isLoading: MutableState<Boolean>, errorMessage: MutableState<String?>
) = LoginFlow(
    email, password, sessionManager, navController, userData, userDataLoaded, isLoading, errorMessage
).run()

/** Reloads the user after a KYC submission and saves the new KYC status. */
suspend fun completeKyc(sessionManager: SessionManager, userData: MutableState<UserData?>) {
    // With no stored user id the function returns at once and changes nothing.
    val userId = sessionManager.getUserId() ?: return
    // Only a successful fetch has an effect. The KYC status is saved to the session first, then
    // the in-memory user is replaced; on failure both stay as they were.
    getUserData(userId).onSuccess { user ->
        sessionManager.saveUserSession(kycStatus = user.kyc_status)
        userData.value = user
    }
}

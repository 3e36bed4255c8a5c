/*
 * Reads the stored user from SessionManager and fetches the full profile by its userId. Success
 * only fills the two state holders without navigating, so the current screen stays. Unlike login
 * and registration, it does not re-save the session.
 */
package com.brarinix.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.auth.getUserData
import com.brarinix.model.UserData

/** Restores the persisted session into state unless already loaded; routes to get_started when there is no session or loading fails. */
internal class SessionRestoreFlow(
    private val sessionManager: SessionManager,
    private val userDataState: MutableState<UserData?>,
    private val userDataLoaded: MutableState<Boolean>,
    private val navController: NavHostController
) {
    suspend fun run() {
        // Either flag means a login, registration or earlier restore already filled state, so no
        // fetch is made.
        if (userDataState.value != null || userDataLoaded.value) return

        val currentUser = sessionManager.getCurrentUser()
        if (currentUser == null) {
            navigateToGetStarted()
            return
        }

        // On failure userDataLoaded stays false, so a later run tries again.
        getUserData(currentUser.userId)
            .onSuccess { userDataState.value = it; userDataLoaded.value = true }
            .onFailure { navigateToGetStarted() }
    }

    /**
     * The inclusive pop to 0 clears the back stack, so Back cannot return to the screen being
     * left.
     */
    private fun navigateToGetStarted() =
        navController.navigate("get_started") { popUpTo(0) { inclusive = true } }
}

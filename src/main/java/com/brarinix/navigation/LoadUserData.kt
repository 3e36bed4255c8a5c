/*
 * Loads the signed-in user's profile into Compose state. The second overload passes the same
 * states and the NavHostController to a SessionRestoreFlow and runs it.
 */
package com.brarinix.navigation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.auth.getUserData
import com.brarinix.model.UserData

suspend fun loadUserData(
    sessionManager: SessionManager,
    userDataState: MutableState<UserData?>
) {
    // With no current user, or a failed fetch, userDataState keeps its previous value.
    sessionManager.getCurrentUser()?.let { session ->
        getUserData(session.userId)
            .onSuccess { userData ->
                userDataState.value = userData
            }
    }
}

suspend fun loadUserData(
    sessionManager: SessionManager,
    userDataState: MutableState<UserData?>,
    userDataLoaded: MutableState<Boolean>,
    navController: NavHostController
) = SessionRestoreFlow(sessionManager, userDataState, userDataLoaded, navController).run()

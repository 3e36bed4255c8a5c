/*
 * Sends an account-deletion request built from the user's profile and chosen reason, then reports
 * the result with a short Toast. Only a true response status closes the delete dialog and calls
 * onLogout. A false status or any exception leaves showDeleteDialog unchanged, and exceptions are
 * also logged.
 */
package com.brarinix.profilesection

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.brarinix.auth.RetrofitClient
import com.brarinix.model.AccountDeletionRequest
import com.brarinix.model.UserData

suspend fun performAccountDeletion(
    userData: UserData,
    context: Context,
    onLogout: () -> Unit,
    selectedReason: MutableState<String>,
    showDeleteDialog: MutableState<Boolean>
) {

    try {
        val api = RetrofitClient.api

        // The numeric id is sent as a string, and the reason is read from selectedReason when the
        // request is built.
        val request = AccountDeletionRequest(
            userData.id.toString(),
            userData.full_name,
            userData.phone,
            userData.email,
            selectedReason.value
        )

        val response = api.deleteAccount(request)

        if (response.status) {

            Toast.makeText(
                context,
                "Account Deleted Successfully",
                Toast.LENGTH_SHORT
            ).show()

            // The dialog is closed before onLogout runs, so it is already dismissed when logout
            // begins.
            showDeleteDialog.value = false

            // Logout after delete
            onLogout()

        } else {

            Toast.makeText(
                context,
                "Delete Failed: ${response.message}",
                Toast.LENGTH_SHORT
            ).show()
        }

    } catch (e: Exception) {

        Log.e("ProfileScreen", "Delete account error", e)

        Toast.makeText(
            context,
            "Delete Failed. Please try again.",
            Toast.LENGTH_SHORT
        ).show()
    }

}

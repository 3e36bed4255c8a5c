/*
 * Validates the KYC form, then sends its text fields and four document images in one api.submitKyc
 * call and reports the outcome through the MutableStates passed in. The caller owns every piece of
 * state: isLoading covers the network call, errorMessage carries validation, server and exception
 * messages, and showSuccessDialog is set only on success. The user id comes from sessionManager.
 * Cancellation clears isLoading and is rethrown.
 */
package com.brarinix.profilesection

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.MutableState
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import okhttp3.RequestBody.Companion.toRequestBody
import kotlin.coroutines.cancellation.CancellationException

suspend fun submitKycForm(
    sessionManager: SessionManager,
    context: Context,
    fullName: MutableState<String>,
    aadharNumber: MutableState<String>,
    panNumber: MutableState<String>,
    profilePhotoUri: MutableState<Uri?>,
    aadharFrontUri: MutableState<Uri?>,
    aadharBackUri: MutableState<Uri?>,
    panCardUri: MutableState<Uri?>,
    errorMessage: MutableState<String>,
    isLoading: MutableState<Boolean>,
    phoneNumber: MutableState<String>,
    showSuccessDialog: MutableState<Boolean>
) {

    // This check runs before isLoading is set, so a failing form shows its message with no loading
    // state and makes no network call.
    if (!validateKYCData(fullName.value,
            aadharNumber.value,
            panNumber.value, profilePhotoUri.value,
            aadharFrontUri.value,
            aadharBackUri.value, panCardUri.value)) {
        errorMessage.value = "Please fill all required fields and upload all documents"
        return
    }

    isLoading.value = true
    // Clears any earlier error so a stale message is not shown during or after this attempt.
    errorMessage.value = ""

    try {

        // The thrown message contains "authenticated", which the when below turns into "Please
        // login again to continue."
        val currentUser = sessionManager.getCurrentUser()
            ?: throw Exception("User not authenticated")
        val userId = currentUser.userId

        val api = RetrofitClient.api

        // Prepare form data - using toRequestBody() extension
        val userIdPart = userId.toString().toRequestBody()
        val sourcePart = "brarinix".toRequestBody()
        val fullNamePart = fullName.value.toRequestBody()
        val phonePart = phoneNumber.value.toRequestBody()
        val aadharPart = aadharNumber.value.toRequestBody()
        val panPart = panNumber.value.toRequestBody()

        // Prepare file parts - using helper function for file handling
        val profileImagePart = prepareFilePart(context, profilePhotoUri.value!!, "profile_image")
        // Each !! turns a null URI into a NullPointerException, which the catch below handles like
        // any other failure.
        val aadharFrontPart = prepareFilePart(context, aadharFrontUri.value!!, "aadhar_front")
        val aadharBackPart = prepareFilePart(context, aadharBackUri.value!!, "aadhar_back")
        val panImagePart = prepareFilePart(context, panCardUri.value!!, "pan_image")

        // Submit KYC data
        val response = api.submitKyc(
            userIdPart, sourcePart, fullNamePart, phonePart,
            aadharPart, panPart, profileImagePart, aadharFrontPart,
            aadharBackPart, panImagePart
        )

        // Both branches reset isLoading; a false status keeps the success dialog hidden and shows
        // a fixed message instead of anything from the response.
        if (response.status) {
            // KYC submitted successfully
            isLoading.value = false
            showSuccessDialog.value = true
        } else {
            isLoading.value = false
            errorMessage.value = "Failed to submit KYC"
        }
    } catch (e: Exception) {
        isLoading.value = false
        // A cancelled call (the screen was left) is passed on, not shown as a failure.
        if (e is CancellationException) throw e

        // Matching is a case-sensitive substring search checked in order, and the first hit wins.
        // A message containing both "permission" and "size" gets the permission text, while
        // "Permission" with a capital P falls through to the generic message.
        val userFriendlyMessage = when {
            e.message?.contains("permission") == true ->
                "Permission denied. Please contact support."
            e.message?.contains("authenticated") == true ->
                "Please login again to continue."
            e.message?.contains("large") == true || e.message?.contains("size") == true ->
                "Image file is too large. Please use smaller images."
            else -> "Failed to submit KYC: ${e.message}"
        }

        errorMessage.value = userFriendlyMessage
        Log.e("KYC_ERROR", "Error submitting KYC", e)
    }

}

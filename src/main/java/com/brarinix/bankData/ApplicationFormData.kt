package com.brarinix.bankData

import androidx.compose.runtime.MutableState
import com.brarinix.auth.Product
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every field defaults to empty, so ApplicationFormData() is a blank form.
 */
data class ApplicationFormData(
    val fullName: String = "",
    val panNumber: String = "",
    val mobileNumber: String = "",
    val emailAddress: String = "",
    val pincode: String = ""
)

/**
 * Sends the form as a lead for the given product, reporting progress, errors and success through
 * the passed Compose states.
 */
private suspend fun submitLead(
    sessionManager: SessionManager,
    product: Product,
    userReferralCode: String,
    isSubmitting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    formData: MutableState<ApplicationFormData>,
    showSuccessDialog: MutableState<Boolean>
) {
    isSubmitting.value = true
    errorMessage.value = null

    try {
        // The full name goes under three keys, and userId falls back to "guest" when the session
        // has no id.
        val leadData = hashMapOf<String, String>(
            "userId" to (sessionManager.getUserId()?.toString() ?: "guest"),
            "fullName" to formData.value.fullName,
            "customerName" to formData.value.fullName,
            "name" to formData.value.fullName,
            "phone" to formData.value.mobileNumber,
            "email" to formData.value.emailAddress,
            "panCard" to formData.value.panNumber,
            "pincode" to formData.value.pincode,
            "productId" to product.id,
            "productName" to product.name,
            "category" to product.category,
            "productType" to product.category,
            "amount" to "0",
            "status" to "pending",
            "partnerId" to "brarinix",
            "referralCode" to userReferralCode,
            "redirectUrl" to product.redirectUrl
        )

        // Runs the request on the IO dispatcher, so callers may invoke this from the main thread.
        val response = withContext(Dispatchers.IO) { RetrofitClient.api.addLeads(leadData) }

        if (response.status) {
            isSubmitting.value = false
            showSuccessDialog.value = true
        } else {
            errorMessage.value = "Failed to submit lead"
        }
    } catch (e: Exception) {
        // Any thrown exception ends submission and shows its message.
        isSubmitting.value = false
        errorMessage.value = "Failed to submit: ${e.localizedMessage}"
    }
}

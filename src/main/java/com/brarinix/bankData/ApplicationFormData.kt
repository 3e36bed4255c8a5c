/*
 * Collects five applicant fields for a product and sends them to the server as a lead.
 * ApplicationFormScreen keeps the form, busy flag, error text and dialog flag in remembered state.
 * When no field is blank, it launches submitLead, which builds the lead map, calls the API off the
 * main thread and writes the outcome back into that same state. The success dialog's OK button
 * calls onSubmitClick.
 */
package com.brarinix.bankData

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.brarinix.auth.Product
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.profilesection.BackTitleTopBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Value object for the form; each edit replaces it with a copy, and the empty defaults make a
 * fresh form fail the blank check.
 */
data class ApplicationFormData(
    val fullName: String = "",
    val panNumber: String = "",
    val mobileNumber: String = "",
    val emailAddress: String = "",
    val pincode: String = ""
)

private suspend fun submitLead(
    sessionManager: SessionManager,
    product: Product,
    userReferralCode: String,
    isSubmitting: MutableState<Boolean>,
    errorMessage: MutableState<String?>,
    formData: MutableState<ApplicationFormData>,
    showSuccessDialog: MutableState<Boolean>
) {
    /**
     * Marking busy and clearing the previous error together disables the submit button until this
     * call reports back.
     */
    isSubmitting.value = true
    errorMessage.value = null

    try {
        // The same full name goes under three keys and the category under two. A missing user id
        // is sent as guest, and amount is always the string 0.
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

        // Only the network call runs on the IO dispatcher; the state writes after it resume on the
        // caller's dispatcher, which is the composition's main thread.
        val response = withContext(Dispatchers.IO) { RetrofitClient.api.addLeads(leadData) }

        if (response.status) {
            isSubmitting.value = false
            showSuccessDialog.value = true
        } else {
            // isSubmitting stays true on this path, yet the button becomes usable again because
            // the error text is now non-null.
            errorMessage.value = "Failed to submit lead"
        }
    } catch (e: Exception) {
        // Any Exception from building the map or from the call, including network and parsing
        // errors, ends here, and its message is shown under the fields.
        isSubmitting.value = false
        errorMessage.value = "Failed to submit: ${e.localizedMessage}"
    }
}

/** Application form for a product; a valid form is sent as a lead, then onSubmitClick. */
@Composable
fun ApplicationFormScreen(
    product: Product,
    onBackClick: () -> Unit,
    onSubmitClick: () -> Unit,
    agentCode: String,
    sessionManager: SessionManager
) {
    val formData = remember { mutableStateOf(ApplicationFormData()) }
    val isSubmitting = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    val f = formData.value
    // Each entry pairs a label with its current value and a setter that returns an updated copy of
    // f; for example, typing 5 in Pincode sets formData to f with pincode 5.
    val fields = listOf<Triple<String, String, (String) -> ApplicationFormData>>(
        Triple("Full Name", f.fullName) { f.copy(fullName = it) },
        Triple("PAN Number", f.panNumber) { f.copy(panNumber = it) },
        Triple("Mobile Number", f.mobileNumber) { f.copy(mobileNumber = it) },
        Triple("Email Address", f.emailAddress) { f.copy(emailAddress = it) },
        Triple("Pincode", f.pincode) { f.copy(pincode = it) }
    )
    Scaffold(
        topBar = { BackTitleTopBar("Apply for ${product.name}", onBackClick) },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            fields.forEach { (label, value, update) ->
                OutlinedTextField(
                    value = value,
                    onValueChange = { formData.value = update(it) },
                    label = { Text(label) },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            // The error line shows only while errorMessage is non-null, and submitLead clears it
            // at the start of each attempt.
            errorMessage.value?.let { Text(it, color = Color.Red) }
            Button(
                onClick = {
                    if (fields.any { it.second.isBlank() }) {
                        // isBlank also treats whitespace-only text as empty, so a field holding
                        // just spaces stops submission too.
                        errorMessage.value = "Please fill all fields"
                    } else {
                        scope.launch {
                            submitLead(sessionManager, product, agentCode, isSubmitting, errorMessage, formData, showSuccessDialog)
                        }
                    }
                },
                enabled = !isSubmitting.value || errorMessage.value != null,
                modifier = Modifier.fillMaxWidth()
            ) { Text("Submit Application") }
        }
    }
    // Tapping outside does not close the dialog, because onDismissRequest does nothing; only OK
    // hides it and then calls onSubmitClick.
    if (showSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = {},
            title = { Text("Application Submitted") },
            confirmButton = { TextButton(onClick = { showSuccessDialog.value = false; onSubmitClick() }) { Text("OK") } }
        )
    }
}

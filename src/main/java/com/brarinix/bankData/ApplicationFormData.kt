package com.brarinix.bankData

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

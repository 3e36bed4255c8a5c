/*
 * Describes one lead as an immutable record.
 */
package com.brarinix.lead

data class Lead(
    val id: String = "",
    val fullName: String = "",
    val panCard: String = "",
    val phone: String = "",
    val email: String = "",
    val pincode: String = "",
    val productName: String = "",
    val category: String = "",
    val status: String = "pending",
    val createdAt: String = "",
    val redirectUrl: String = "",
    val referralCode: String = "",
    val nextUpdate: String = "",
    val remark: String = ""
)

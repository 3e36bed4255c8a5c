/*
 * Holds one bank account's details together with its review state and who reviewed it.
 */
package com.brarinix.model

/**
 * Every field has a default, so a no-argument instance works: status starts "pending", createdAt
 * 0, review fields null.
 */
data class BankAccount(
    val id: String = "",
    val userId: String = "",
    val partnerId: String = "",
    val accountHolderName: String = "",
    val accountNumber: String = "",
    val ifscCode: String = "",
    val bankName: String = "",
    val isPrimary: Boolean = false,
    val status: String = "pending",
    val rejectionReason: String? = null,
    val createdAt: Long = 0L,
    val verifiedAt: Long? = null,
    val verifiedBy: String? = null,
    val rejectedAt: Long? = null,
    val rejectedBy: String? = null
)

package com.brarinix.model

/** Body of create_withdrawal.php. */
data class WithdrawalRequest(
    val userId: String,
    val userName: String,
    val accountHolderName: String,
    val accountNumber: String,
    val ifscCode: String,
    val amount: Double,
    val status: String
)

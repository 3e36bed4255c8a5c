package com.brarinix.model

data class WithdrawalRequest(
    val userId: String,
    val userName: String,
    val accountHolderName: String,
    val accountNumber: String,
    val ifscCode: String,
    val amount: Double,
    val status: String
)

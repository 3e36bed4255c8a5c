package com.brarinix.model

data class TransactionRequest(
    val userId: String,
    val type: String,
    val amount: Double,
    val productName: String,
    val status: String
)

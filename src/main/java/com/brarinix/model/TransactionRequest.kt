package com.brarinix.model

/** Body of create_transaction.php. */
data class TransactionRequest(
    val userId: String,
    val type: String,
    val amount: Double,
    val productName: String,
    val status: String
)

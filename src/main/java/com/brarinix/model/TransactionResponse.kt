package com.brarinix.model

/** Answer of create_transaction.php. */
data class TransactionResponse(
    val status: Boolean,
    val message: String? = null
)

package com.brarinix.model

data class TransactionResponse(
    val status: Boolean,
    val message: String? = null
)

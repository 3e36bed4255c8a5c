package com.brarinix.model

data class WithdrawalResponse(
    val status: Boolean,
    val message: String? = null
)

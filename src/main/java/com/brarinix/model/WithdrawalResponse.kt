package com.brarinix.model

/** Answer of create_withdrawal.php. */
data class WithdrawalResponse(
    val status: Boolean,
    val message: String? = null
)

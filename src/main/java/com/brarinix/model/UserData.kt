package com.brarinix.model

/**
 * The signed-in user as get_user.php returns it, with wallet and KYC fields.
 */
data class UserData(
    val id: Int = 0,
    val full_name: String = "",
    val phone: String = "",
    val email: String = "",
    val agent_code: String = "",
    val wallet_amount: Double = 0.0,
    val total_earnings: Double = 0.0,
    val withdrawn: Double = 0.0,
    val kyc_status: String = "",
    val referred_by: String? = null
)

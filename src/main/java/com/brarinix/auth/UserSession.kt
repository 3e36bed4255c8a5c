/*
 * Immutable snapshot of the stored session, built by SessionManager.getCurrentUser.
 */
package com.brarinix.auth

data class UserSession(
    val userId: Int,
    val fullName: String,
    val phone: String,
    val email: String,
    val agentCode: String,
    val walletAmount: Double,
    val totalEarnings: Double,
    val withdrawn: Double,
    val kycStatus: String,
    val referredBy: String
)

/*
 * Holds one income entry: id, referred user name, Double amount, type, status and created_at.
 */
package com.brarinix.model

data class ReferralIncome(
    val id: Int,
    val referred_user_name: String,
    val amount: Double,
    val type: String,
    val status: String,
    val created_at: String
)

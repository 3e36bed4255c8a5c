/*
 * Pairs a success flag with a non-null list of Referral entries.
 */
package com.brarinix.model

data class ReferralListResponse(
    val status: Boolean,
    val referrals: List<Referral>
)

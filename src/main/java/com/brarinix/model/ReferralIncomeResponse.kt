/*
 * Pairs a success flag with a non-null list of ReferralIncome entries.
 */
package com.brarinix.model

data class ReferralIncomeResponse(
    val status: Boolean,
    val income: List<ReferralIncome>
)

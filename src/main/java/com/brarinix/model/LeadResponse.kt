/*
 * Pairs a success flag with a lead id, which may be null.
 */
package com.brarinix.model

data class LeadResponse(
    val status: Boolean,
    val leadId: Int?
)

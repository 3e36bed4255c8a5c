/*
 * Pairs a success flag with a non-null list of Lead items.
 */
package com.brarinix.model

import com.brarinix.lead.Lead

data class LeadsListResponse(
    val status: Boolean,
    val data: List<Lead>
)

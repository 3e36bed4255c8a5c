/*
 * Status flag plus an optional message that defaults to null when omitted.
 */
package com.brarinix.model

data class ApiResponse(
    val status: Boolean,
    val message: String? = null
)

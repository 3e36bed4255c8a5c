/*
 * Pairs a success flag with the integer count held in updated.
 */
package com.brarinix.model

data class MarkReadResponse(
    val status: Boolean,
    val updated: Int
)

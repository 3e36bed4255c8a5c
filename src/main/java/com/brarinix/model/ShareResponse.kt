/*
 * Pairs a boolean status flag with the integer id of a share.
 */
package com.brarinix.model

data class ShareResponse(
    val status: Boolean,
    val shareId: Int
)

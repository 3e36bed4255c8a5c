/*
 * Holds a success flag and an image URL that may be null.
 */
package com.brarinix.model

data class KycResponse(
    val status: Boolean,
    val imageUrl: String?
)

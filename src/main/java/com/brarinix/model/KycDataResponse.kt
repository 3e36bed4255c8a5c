/*
 * Status flag with nullable image URL and KYC status, both passed explicitly.
 */
package com.brarinix.model

data class KycDataResponse(
    val status: Boolean,
    val imageUrl: String?,
    val kycStatus: String?
)

package com.brarinix.model

/**
 * Product data for sharing
 */
data class ShareRequest(
    val productId: String,
    val productName: String,
    val category: String,
    val description: List<String>,
    val features: List<String>,
    val benefits: List<String>,
    val eligibility: List<String>,
    val joiningFee: String,
    val renewalFee: String,
    val imageUrl: String,
    val highlightText: String,
    val highlightColor: String,
    val isFeatured: Boolean,
    val bankUrl: String,
    val shareLink: String,
    val referralCode: String,
    val partnerId: String,
    val status: String
)

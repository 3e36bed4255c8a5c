package com.brarinix.auth

import java.io.Serializable

/**
 * A bank product as the server lists it. Serializable, so navigation can keep it in a
 * SavedStateHandle; every field has a default, so keys the server leaves out read as empty.
 */
data class Product(
    val id: String = "",
    val name: String = "",
    val category: String = "",
    val description: List<String> = emptyList(),
    val features: List<String> = emptyList(),
    val benefits: List<String> = emptyList(),
    val eligibility: List<String> = emptyList(),
    val joiningFee: String = "",
    val renewalFee: String = "",
    val imageUrl: String = "",
    val highlightText: String? = null,
    val highlightColor: String? = null,
    val isFeatured: Boolean = false,
    val redirectUrl: String = "",
    val shareLink: String = ""
) : Serializable

/*
 * Holds one referral's id, full name, phone, email and created_at string, all non-null.
 */
package com.brarinix.model

data class Referral(
    val id: Int,
    val full_name: String,
    val phone: String,
    val email: String,
    val created_at: String
)

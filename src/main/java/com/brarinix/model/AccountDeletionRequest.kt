/*
 * Bundles five required, non-null strings: user id, name, phone, email and deletion reason.
 */
package com.brarinix.model

data class AccountDeletionRequest(
    val user_id: String,
    val name: String,
    val phone: String,
    val email: String,
    val reason: String
)

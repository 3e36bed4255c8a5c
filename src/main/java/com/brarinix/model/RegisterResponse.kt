/*
 * Carries a registration result: a status flag, a message and a user_id that can be null.
 */
package com.brarinix.model

data class RegisterResponse(
    val status: Boolean,
    val message: String,
    val user_id: Int?
)

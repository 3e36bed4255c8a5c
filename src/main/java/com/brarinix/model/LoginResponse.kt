/*
 * Carries a success flag, a message and a User that may be null.
 */
package com.brarinix.model

data class LoginResponse(
    val status: Boolean,
    val message: String,
    val user: User?
)

package com.brarinix.model

/** Body of login.php. */
data class LoginRequest(
    val email: String,
    val password: String
)

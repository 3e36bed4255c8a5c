package com.brarinix.model

data class LoginRequest(
    val email: String,
    val password: String
)

package com.brarinix.model

/** The user that login.php names. */
data class User(
    val id: Int
)

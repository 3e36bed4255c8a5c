package com.brarinix.model

data class User(
    val id: Int
)

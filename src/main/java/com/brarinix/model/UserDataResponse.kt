package com.brarinix.model

data class UserDataResponse(
    val status: Boolean,
    val user: UserData?
)

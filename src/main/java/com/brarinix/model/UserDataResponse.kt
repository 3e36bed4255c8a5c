package com.brarinix.model

/** Answer of get_user.php; user is null when none matches. */
data class UserDataResponse(
    val status: Boolean,
    val user: UserData?
)

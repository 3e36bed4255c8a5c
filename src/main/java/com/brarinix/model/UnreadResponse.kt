package com.brarinix.model

data class UnreadResponse(
    val status: Boolean,
    val unreadCount: Int
)

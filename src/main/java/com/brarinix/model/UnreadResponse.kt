package com.brarinix.model

/** Answer of get_unread_count.php. */
data class UnreadResponse(
    val status: Boolean,
    val unreadCount: Int
)

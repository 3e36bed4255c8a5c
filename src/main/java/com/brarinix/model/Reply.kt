package com.brarinix.model

/**
 * Individual reply in a ticket conversation
 */
data class Reply(
    val id: String,
    val ticketId: String,
    val senderType: String,
    val message: String,
    val createdAt: String
)

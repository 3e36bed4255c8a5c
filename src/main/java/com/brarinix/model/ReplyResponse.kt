/*
 * Pairs a status flag with the list of Reply items from a ticket conversation.
 */
package com.brarinix.model

data class ReplyResponse(
    val status: Boolean,
    val replies: List<Reply>
)

/*
 * Holds a fixed list of ticket category labels and the support ticket record, whose fields all
 * have default values.
 */
package com.brarinix.model

// ── Support Ticket Models ─────────────────────────────────────────────────────

val TICKET_CATEGORIES = listOf(
    "General", "KYC Issue", "Payment/Withdrawal", "Product Inquiry",
    "Commission", "Technical Issue", "Account", "Other"
)

/**
 * Because every field has a default, a ticket can be built with no arguments: status starts as
 * "open", priority as "normal", and the timestamps and admin reply stay null.
 */
data class SupportTicket(
    val id: String = "",
    val partnerId: String = "",
    val userName: String = "",
    val userEmail: String = "",
    val userPhone: String = "",
    val category: String = "",
    val subject: String = "",
    val message: String = "",
    val status: String = "open",
    val priority: String = "normal",
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val adminReply: String? = null,
    val adminRepliedAt: String? = null,
    val replies: List<Reply> = emptyList()
)

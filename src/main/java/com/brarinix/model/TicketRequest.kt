package com.brarinix.model

// ── Ticket Request ────────────────────────────────────────────────────────────
data class TicketRequest(
    val partnerId: String,
    val userName: String,
    val userEmail: String,
    val userPhone: String,
    val category: String,
    val subject: String,
    val message: String,
    val status: String,
    val priority: String
)

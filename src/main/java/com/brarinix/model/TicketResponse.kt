package com.brarinix.model

// ── Ticket Response ───────────────────────────────────────────────────────────
data class TicketResponse(
    val status: Boolean,
    val ticketId: Int?
)

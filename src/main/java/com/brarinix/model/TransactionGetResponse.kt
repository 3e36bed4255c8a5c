package com.brarinix.model

import com.brarinix.profilesection.TxRecord

// ── Transaction Response ──────────────────────────────────────────────────────
data class TransactionGetResponse(
    val status: Boolean,
    val transactions: List<TxRecord>
)

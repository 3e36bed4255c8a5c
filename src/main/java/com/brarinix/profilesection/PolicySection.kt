package com.brarinix.profilesection

// ==================== Data Class ====================
data class PolicySection(
    val number: String,
    val title: String,
    val content: String
)

/*
 * Pairs a boolean status flag with a required, non-null agent code string.
 */
package com.brarinix.model

data class AgentCodeResponse(
    val status: Boolean,
    val agentCode: String
)

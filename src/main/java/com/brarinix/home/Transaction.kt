/*
 * Immutable transaction record; type, status and creation time are plain strings.
 */
package com.brarinix.home

data class Transaction(
    val id: String,
    val type: String,
    val amount: Double,
    val productName: String,
    val status: String,
    val createdAt: String
)

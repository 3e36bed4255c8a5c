/*
 * Every field has a default, so Notification() builds with no arguments; type defaults to info.
 */
package com.brarinix.model

data class Notification(
    val id: String = "",
    val title: String = "",
    val message: String = "",
    val type: String = "info",
    val isRead: Boolean = false,
    val createdAt: String = "",
    val userId: String = "",
    val partnerId: String = ""
)

/*
 * Pairs keywords with the emoji that withEmoji prepends when any keyword matches.
 */
package com.brarinix.utils

data class EmojiItem(
    val keywords: List<String>,
    val emoji: String
)

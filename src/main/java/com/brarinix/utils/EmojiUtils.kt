/*
 * Prefixes text with an emoji chosen by keyword and strips leading non-alphanumeric characters.
 * withEmoji scans emojiMap in order and takes the first entry whose keyword occurs in the
 * lowercased text. removeLeadingSymbols drops everything before the first letter or digit, which
 * includes such a prefix.
 */
package com.brarinix.utils

/**
 * List order is priority: "credit card cashback" gets the first entry through "cashback", not the
 * credit/card entry.
 */
val emojiMap = listOf(
    EmojiItem(listOf("cashback", "cash back", "reward", "points"), "\ud83d\udcb0"),
    EmojiItem(listOf("lounge", "airport", "travel"), "\u2708\ufe0f"),
    EmojiItem(listOf("fuel", "petrol", "diesel"), "\u26fd"),
    EmojiItem(listOf("dining", "restaurant", "food"), "\ud83c\udf7d\ufe0f"),
    EmojiItem(listOf("movie", "cinema", "entertainment"), "\ud83c\udfac"),
    EmojiItem(listOf("shopping", "retail", "purchase"), "\ud83d\udecd\ufe0f"),
    EmojiItem(listOf("insurance", "cover", "protection"), "\ud83d\udee1\ufe0f"),
    EmojiItem(listOf("free", "lifetime", "no charge"), "\ud83c\udf81"),
    EmojiItem(listOf("credit", "card", "visa", "mastercard"), "\ud83d\udcb3"),
    EmojiItem(listOf("bank", "financial", "banking"), "\ud83c\udfe6"),
    EmojiItem(listOf("interest", "rate", "apr"), "\ud83d\udcca"),
    EmojiItem(listOf("limit", "amount"), "\ud83d\udcb5"),
    EmojiItem(listOf("online", "digital", "internet"), "\ud83c\udf10"),
    EmojiItem(listOf("instant", "fast", "quick"), "\u26a1"),
    EmojiItem(listOf("secure", "safe", "protected"), "\ud83d\udd12"),
    EmojiItem(listOf("mobile", "app", "smartphone"), "\ud83d\udcf1"),
    EmojiItem(listOf("discount", "offer", "deal"), "\ud83c\udf89"),
    EmojiItem(listOf("milestone", "bonus"), "\ud83c\udfaf"),
    EmojiItem(listOf("welcome", "joining"), "\ud83d\udc4b")
)

fun String.withEmoji(defaultEmoji: String = "\u2728"): String {
    val lowercase = this.lowercase()
    // This is a plain substring test, so short keywords also match inside longer words: "app" hits
    // "happy" and "rate" hits "separate".
    val emoji = emojiMap.firstOrNull { item ->
        item.keywords.any { keyword ->
            lowercase.contains(keyword.lowercase())
        }
    }?.emoji ?: defaultEmoji

    // The original casing is kept. For example, "Fuel surcharge" becomes the fuel entry's emoji, a
    // space, then "Fuel surcharge".
    return "$emoji $this"
}

fun String.removeLeadingSymbols(): String {
    val trimmed = this.trimStart()
    // Spaces, symbols and emoji are skipped. For example, "!! 5% off" gives index 3 and returns
    // "5% off".
    val index = trimmed.indexOfFirst { it.isLetterOrDigit() }
    // Text with no letter or digit, such as "***" or empty input, returns "".
    return if (index >= 0) trimmed.substring(index) else ""
}

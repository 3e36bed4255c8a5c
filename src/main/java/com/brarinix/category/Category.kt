/*
 * Holds a category's id, text, Compose icon and accent color; equality compares all five fields.
 */
package com.brarinix.category

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class Category(
    val id: String,
    val name: String,
    val description: String,
    val icon: ImageVector,
    val accentColor: Color
)

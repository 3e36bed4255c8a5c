/*
 * Immutable value tying a titled, coloured icon to a category identifier.
 */
package com.brarinix.home

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

data class QuickAction(
    val title: String,
    val icon: ImageVector,
    val color: Color,
    val categoryId: String
)

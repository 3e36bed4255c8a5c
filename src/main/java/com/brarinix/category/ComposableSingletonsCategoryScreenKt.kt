/*
 * Holds one prebuilt composable that draws a back arrow with a fixed tint, kept as a value in an
 * object so every caller shares one lambda instance.
 */
package com.brarinix.category

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal object ComposableSingletonsCategoryScreenKt {

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
            tint = Color(0xFF2C3E50),
        )
    }
}

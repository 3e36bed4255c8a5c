package com.brarinix.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The label's weight(1f) takes the row width left after the 24dp icon, so the centered text sits
 * within that remaining space.
 */
val getStartedButtonContent: @Composable RowScope.() -> Unit = {
    Text("Get Started", modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Icon(Icons.AutoMirrored.Filled.ArrowForward, "Arrow", Modifier.size(24.dp))
}

/**
 * The RowScope receiver makes this usable as a row content slot. Unlike the button above, the text
 * takes no weight.
 */
val loginTextButtonContent: @Composable RowScope.() -> Unit = {
    Text("Login", color = Color(0xDF1C6FD0), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

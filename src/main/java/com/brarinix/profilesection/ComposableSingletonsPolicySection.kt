package com.brarinix.profilesection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Top bar title of the privacy policy screen
internal val policyTopBarTitle: @Composable () -> Unit = {
    Text(
        text = "Privacy Policy",
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold
    )
}

// Navigation icon of the privacy policy top bar
internal val policyBackIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        tint = Color.White
    )
}

// Introductory paragraph of the privacy policy
internal val policyIntroText: @Composable () -> Unit = {
    Text(
        text = "At Sample Finance Co, we deeply value your trust and are committed to protecting your personal and financial information. This Privacy Policy explains how we collect, use, store, and safeguard your data when you use our services.",
        modifier = Modifier.padding(14.dp),
        color = Color.White.copy(alpha = 0.95f),
        fontSize = 13.sp,
        lineHeight = 20.sp,
        textAlign = TextAlign.Start
    )
}

// Vertical gap between list items
internal val policyItemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(16.dp))
}

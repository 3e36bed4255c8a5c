/*
 * Lays out the entry screen shown without a session: a centered column with the logo, a welcome
 * title, a full-width Get Started button and a Login text button. Both buttons only forward taps
 * to the callbacks the caller passes in, so navigation is handled outside this screen. The button
 * contents are top-level composable lambdas with a RowScope receiver, which lets them use Row-only
 * modifiers such as weight.
 */
package com.brarinix.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.R
import com.brarinix.utils.APP_NAME

/**
 * Weight 1f gives the label all the width left after the 24 dp icon, so TextAlign.Center centers
 * the text in that remaining space rather than across the whole button.
 */
val getStartedButtonContent: @Composable RowScope.() -> Unit = {
    Text("Get Started", modifier = Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Icon(Icons.AutoMirrored.Filled.ArrowForward, "Arrow", Modifier.size(24.dp))
}

val loginTextButtonContent: @Composable RowScope.() -> Unit = {
    Text("Login", color = Color(0xDF1C6FD0), fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/** First screen without a session: Get Started or Login. */
@Composable
fun GetStartedScreen(onGetStartedClick: () -> Unit, onLoginClick: () -> Unit) {
    // Padding comes after background, so the 24 dp inset stays inside the grey fill and the
    // centered content never touches the screen edges.
    Column(
        Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.logo), contentDescription = "Logo", modifier = Modifier.size(100.dp))
        Spacer(Modifier.height(24.dp))
        Text("Welcome to $APP_NAME", fontSize = 26.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2C3E50), textAlign = TextAlign.Center)
        Spacer(Modifier.height(48.dp))
        // fillMaxWidth spans the column's width minus the 24 dp padding on each side.
        Button(
            onClick = onGetStartedClick,
            modifier = Modifier.fillMaxWidth().height(56.dp),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2)),
            content = getStartedButtonContent
        )
        Spacer(Modifier.height(16.dp))
        // The prompt and the Login button share one row, centered vertically so the plain text
        // lines up with the taller TextButton.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Already have an account?", color = Color.Gray, fontSize = 14.sp)
            TextButton(onClick = onLoginClick, content = loginTextButtonContent)
        }
    }
}

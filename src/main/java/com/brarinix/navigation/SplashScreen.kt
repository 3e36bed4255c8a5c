/*
 * Shows the logo and APP_NAME centred on white, waits 1.5 seconds and then calls onSplashComplete
 * once. Where the app goes after the splash is left entirely to that callback.
 */
package com.brarinix.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.R
import com.brarinix.utils.APP_NAME
import kotlinx.coroutines.delay

/** Logo and name for a moment, then onSplashComplete. */
@Composable
fun SplashScreen(onSplashComplete: () -> Unit) {
    // Keyed on Unit, so recomposition does not restart the 1500 ms timer. If the splash leaves
    // composition before the delay ends, the coroutine is cancelled and the callback is never
    // called.
    LaunchedEffect(Unit) {
        delay(1500)
        onSplashComplete()
    }
    Column(
        Modifier.fillMaxSize().background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painterResource(R.drawable.logo), contentDescription = "Logo", modifier = Modifier.size(120.dp))
        Spacer(Modifier.height(16.dp))
        Text(APP_NAME, fontSize = 26.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2C3E50))
    }
}

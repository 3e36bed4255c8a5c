/*
 * Builds the app's Material 3 theme. It picks dynamic wallpaper-based colors on Android 12 (API
 * 31) and later when dynamicColor is on, and otherwise falls back to the two fixed schemes below
 * based on darkTheme. It also forces a black status bar with light icons, then wraps content in
 * MaterialTheme with the shared Typography.
 */
package com.brarinix.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Used only when darkTheme is true and the dynamic branch is skipped.
 */
private val DarkColorScheme = darkColorScheme(
    primary = Purple80, secondary = PurpleGrey80, tertiary = Pink80
)

private val LightColorScheme = lightColorScheme(
    primary = Purple40, secondary = PurpleGrey40, tertiary = Pink40
)

@Composable
fun BrariNixTheme(
    darkTheme: Boolean = isSystemInDarkTheme(), dynamicColor: Boolean = true, content: @Composable () -> Unit
) {

    val systemUiController = rememberSystemUiController()

    // SideEffect runs after every successful composition, so this reapplies a black status bar
    // with light icons whatever darkTheme is.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = Color.Black, darkIcons = false
        )
    }

    val colorScheme = when {
        // This branch is checked first, so darkTheme alone picks a fixed scheme only when dynamic
        // color is off or unavailable. For example, dynamicColor true on API 30 with darkTheme
        // true gives DarkColorScheme.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // The context is read inside composition, as the dynamic scheme builders need it.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme, typography = Typography, content = content
    )
}

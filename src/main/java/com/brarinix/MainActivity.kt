/*
 * Hosts the Compose UI: on creation it switches the window to edge-to-edge drawing, builds one
 * SessionManager tied to this activity, and passes it with a remembered navigation controller and
 * the "splash" start route to AppNavigation inside the app theme.
 */
package com.brarinix

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import androidx.navigation.compose.rememberNavController
import com.brarinix.auth.SessionManager
import com.brarinix.navigation.AppNavigation
import com.brarinix.ui.theme.BrariNixTheme

class MainActivity : ComponentActivity() {

    private lateinit var sessionManager: SessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // Let content draw behind the system bars
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // This must be assigned before setContent, because the composition reads this lateinit
        // field and would throw if it were unset.
        sessionManager = SessionManager(this)

        setContent {
            BrariNixTheme {
                val navController = rememberNavController()
                AppNavigation(navController, "splash", sessionManager)
            }
        }
    }
}

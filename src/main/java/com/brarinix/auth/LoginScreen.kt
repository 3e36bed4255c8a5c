/*
 * A smaller version of the sign-up form, with only email and password, built from the shared
 * AuthScaffold, AuthField, AuthErrors and AuthButton. The screen keeps the field text and its own
 * error locally. The caller runs the login and returns progress and failures through isLoading and
 * errorMessage.
 */
package com.brarinix.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType

/** Login form: email and password, checked for blanks before onLoginClick. */
@Composable
fun LoginScreen(
    onBackClick: () -> Unit,
    onLoginClick: (email: String, password: String) -> Unit,
    onSignupClick: () -> Unit,
    onForgotPasswordClick: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?
) {
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // Only the blank check below sets this, and a valid press clears it, so a server error can
    // then take its place in AuthErrors.
    var localError by remember { mutableStateOf<String?>(null) }

    AuthScaffold("Welcome Back", onBackClick) {
        AuthField(email, { email = it }, "Email", KeyboardType.Email)
        AuthField(password, { password = it }, "Password", KeyboardType.Password, true)
        // Arrangement.End pushes the single Forgot Password link to the right edge.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = onForgotPasswordClick) { Text("Forgot Password?", color = Color(0xFF1976D2)) }
        }
        AuthErrors(localError, errorMessage)
        AuthButton("Login", isLoading) {
            // If either field is empty or whitespace-only, the call is skipped, so onLoginClick
            // never receives a blank value.
            if (email.isBlank() || password.isBlank()) {
                localError = "Please enter email and password"
            } else {
                localError = null
                onLoginClick(email, password)
            }
        }
        TextButton(onClick = onSignupClick, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text("Don't have an account? Sign Up", color = Color(0xFF1976D2))
        }
    }
}

/*
 * Collects sign-up details in the screen's own Compose state and passes them to onCreateClick only
 * after a blank check. The caller runs the request and sends its progress and server error back
 * through isLoading and errorMessage. The file also holds the pieces LoginScreen builds from:
 * AuthScaffold gives the top bar and scrolling column, AuthField each input, AuthErrors the choice
 * of which error to show, and AuthButton the submit button that locks while loading. Data moves
 * one way: fields write into remembered strings, the button reads them, and results return only
 * through the parameters.
 */
package com.brarinix.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/** Sign-up form: name, phone, email, password and an optional referral code. */
@Composable
fun CreateAccountScreen(
    onBackClick: () -> Unit,
    onCreateClick: (name: String, phone: String, email: String, password: String, referral: String) -> Unit,
    onLoginClick: () -> Unit,
    onGoogleClick: () -> Unit,
    onAppleClick: () -> Unit,
    isLoading: Boolean,
    errorMessage: String?
) {
    // Each field keeps its text in remember, which survives recomposition but starts again from
    // empty once the screen leaves the composition.
    var name by remember { mutableStateOf("") }
    var phone by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var referral by remember { mutableStateOf("") }
    // Holds the error from the form's own check. It stays set until the next press of Create
    // Account, because typing in a field does not clear it.
    var localError by remember { mutableStateOf<String?>(null) }

    AuthScaffold("Register", onBackClick) {
        AuthField(name, { name = it }, "Full Name")
        AuthField(phone, { phone = it }, "Phone Number", KeyboardType.Phone)
        AuthField(email, { email = it }, "Email", KeyboardType.Email)
        // The Password keyboard type only changes the keyboard offered. masked = true is what
        // draws the text as dots, and the raw text still reaches password.
        AuthField(password, { password = it }, "Password", KeyboardType.Password, true)
        // The blank check below leaves referral out, so it may stay empty and is then passed on as
        // an empty string.
        AuthField(referral, { referral = it }, "Referral Code (Optional)")
        // The form's own error wins. errorMessage shows only when localError is null and
        // errorMessage is non-empty.
        AuthErrors(localError, errorMessage)
        AuthButton("Create Account", isLoading) {
            // Blank means empty or whitespace only, so a name of "   " is rejected just like an
            // empty one.
            if (name.isBlank() || phone.isBlank() || email.isBlank() || password.isBlank()) {
                localError = "Please fill all required fields"
            } else {
                // Clearing localError before the callback lets a server error that comes back in
                // errorMessage show, since AuthErrors would otherwise keep the stale local message
                // on screen.
                localError = null
                onCreateClick(name, phone, email, password, referral)
            }
        }
        // Each button has weight 1f, so Google and Apple split the row's width equally after the
        // 12dp gap.
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            OutlinedButton(onClick = onGoogleClick, modifier = Modifier.weight(1f)) { Text("Google") }
            OutlinedButton(onClick = onAppleClick, modifier = Modifier.weight(1f)) { Text("Apple") }
        }
        // align is available here because the content lambda runs in AuthScaffold's ColumnScope.
        TextButton(onClick = onLoginClick, modifier = Modifier.align(Alignment.CenterHorizontally)) {
            Text("Already have an account? Login", color = Color(0xFF1976D2))
        }
    }
}

/** Top bar with a back arrow over a scrolling column, shared by login and sign-up. */
@Composable
internal fun AuthScaffold(title: String, onBackClick: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // Modifier order matters here. The background covers the whole area, and the Scaffold's inner
    // padding keeps content below the top bar. The 24dp padding comes after verticalScroll, so
    // that margin scrolls with the content instead of staying fixed.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title, color = Color(0xFF2C3E50)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The AutoMirrored arrow flips to point the other way in right-to-left
                        // layouts.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                }
            )
        }
    ) { padding ->
        Column(
            Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(padding)
                .verticalScroll(rememberScrollState()).padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content
        )
    }
}

/** One-line text field of the auth forms; masked hides a password. */
@Composable
internal fun AuthField(
    value: String, onChange: (String) -> Unit, label: String,
    type: KeyboardType = KeyboardType.Text, masked: Boolean = false
) {
    // singleLine keeps each field one row high and scrolls long text sideways instead of wrapping
    // it.
    OutlinedTextField(
        value = value, onValueChange = onChange, label = { Text(label) }, singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = type),
        visualTransformation = if (masked) PasswordVisualTransformation() else VisualTransformation.None,
        modifier = Modifier.fillMaxWidth()
    )
}

/** Shows the form's own error, else the server's, in red. */
@Composable
internal fun AuthErrors(localError: String?, errorMessage: String?) {
    (localError ?: errorMessage?.takeIf { it.isNotEmpty() })?.let { Text(it, color = Color.Red) }
}

/** Full-width submit button that shows a spinner while loading. */
@Composable
internal fun AuthButton(text: String, isLoading: Boolean, onClick: () -> Unit) {
    // enabled = !isLoading blocks further presses while the caller's request runs, so one
    // submission cannot fire onClick again.
    Button(
        onClick = onClick, enabled = !isLoading,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
    ) {
        // The fixed 52dp height keeps the button the same size when the 24dp spinner replaces the
        // label.
        if (isLoading) CircularProgressIndicator(Modifier.size(24.dp), color = Color.White, strokeWidth = 2.dp)
        else Text(text)
    }
}

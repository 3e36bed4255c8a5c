/*
 * Drives MainActivity through the sign-up, login, session restore and logout flows using the
 * AppTest helpers, one flow per test. Each test starts the activity itself through launch or
 * signedIn, and register creates an account directly through createAccount when a test needs an
 * existing user. Most checks wait for visible text, and SessionManager is read where the stored
 * session matters.
 */
package com.brarinix

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextReplacement
import androidx.core.view.WindowCompat
import com.brarinix.auth.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Sign-up, login, session restore and logout. */
class AuthTest : AppTest() {
    @Test
    fun splashLeadsToGetStartedWithoutSession() {
        launch()
        await("Get Started")
        // The status bar is black, so its icons have to be light to be seen.
        scenario!!.onActivity {
            assertFalse(WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars)
        }
    }

    @Test
    fun getStartedOpensCreateAccountAndLogin() {
        launch()
        tap("Get Started")
        await("Full Name")
        tapIcon("Back")
        tap("Login")
        await("Forgot Password?")
    }

    @Test
    fun createAccountSavesSessionAndOpensMain() {
        val (takenEmail, _) = register("Taken")
        launch()
        tap("Get Started")
        tap("Create Account")
        // Tapping Create Account with the form still empty must show the required-fields error
        // before anything is typed.
        await("Please fill all required fields")
        type("Full Name", "Asha Rao")
        type("Phone Number", "9876500000")
        type("Email", takenEmail)
        type("Password", "secret1")
        tap("Create Account")
        // The email that register created above must be rejected as taken.
        await("This email is already registered")
        // The field is found by its current text, the taken email, and given a fresh address made
        // unique by nanoTime.
        compose.onNodeWithText(takenEmail).performTextReplacement("asha.${System.nanoTime()}@mail.example")
        tap("Create Account")
        await("Hello, Asha Rao")
        assertEquals("Asha Rao", SessionManager(context).getCurrentUser()!!.fullName)
    }

    @Test
    fun loginMapsErrorsThenOpensMain() {
        val (email, _) = register("Asha Rao")
        launch()
        tap("Login")
        type("Email", "nobody@mail.example")
        type("Password", "wrong1")
        // last = true taps the last node reading Login rather than the first.
        tap("Login", last = true)
        await("No account found with this email")
        compose.onNodeWithText("nobody@mail.example").performTextReplacement(email)
        tap("Login", last = true)
        // A known email with a wrong password must give a different message from the unknown email
        // above.
        await("Invalid email or password")
        compose.onNodeWithText("Password").performTextReplacement("secret1")
        tap("Login", last = true)
        await("Hello, Asha Rao")
    }

    @Test
    fun savedSessionRestoresUserOnReopen() {
        signedIn("Asha Rao")
        // recreate rebuilds the activity, so the greeting has to come back from the saved session.
        restart()
        await("Hello, Asha Rao")
    }

    @Test
    fun logoutClearsSession() {
        val session = signedIn()
        // last = true picks the last node reading Profile.
        tap("Profile", last = true)
        tap("Logout")
        await("Get Started")
        // Checks the stored session, not just the screen.
        assertFalse(session.isUserLoggedIn())
    }
}

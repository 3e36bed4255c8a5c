/*
 * Drives the product catalog through the UI: category screens, each category's bank list, a
 * product's detail page with its share intent, and the application form. The applyFor extension is
 * shared with other test classes. It always starts by tapping the Credit Card category on Home, so
 * callers must be on the Home tab first.
 */
package com.brarinix

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.brarinix.auth.getUserData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** From the Home tab: opens a credit card, applies and fills the form for [name] (no PAN if ""). */
internal fun AppTest.applyFor(name: String, pan: String = "ABCDE1234F") {
    tap("Credit Card")
    tap("Travel Miles Credit Card")
    tap("Apply Now")
    // Waiting for the notice before tapping Continue keeps the tap from landing before that screen
    // is shown.
    await("Only your customer is allowed to fill out their own application.")
    tap("Continue / जारी रखें")
    type("Full Name", name)
    // An empty pan leaves the PAN field blank, so submitting trips the form's all-fields check.
    if (pan != "") type("PAN Number", pan)
    type("Mobile Number", "9812345678")
    type("Email Address", "ravi@mail.example")
    type("Pincode", "560001")
    tap("Submit Application")
}

/** Categories, bank lists, product details, sharing and application forms. */
class CatalogTest : AppTest() {
    @Test
    fun categoriesOpenBankListAndBackReturnsToPreviousTab() {
        signedIn()
        tap("Leads", last = true)
        tap("Categories")
        await("Funds to grow your business")
        // Back from Categories must return to the tab it was opened from, Leads, not to Home.
        tapIcon("Back")
        await("My Leads")
        tap("Categories")
        tap("Credit Card")
        await("Travel Miles Credit Card")
    }

    @Test
    fun bankListSwitchesCategoryAndShowsEmptyOne() {
        signedIn()
        tap("Credit Card")
        await("Cashback Everyday Credit Card")
        tap("Business Loan")
        // No product is seeded under Business Loan, so its list shows the empty message instead.
        await("No products available in Business Loan")
        tap("Home Loan", last = true)
        tap("Smart Home Loan")
        await("Apply Now")
    }

    @Test
    fun productDetailsShareAndApply() {
        val id = signedIn().getUserId()!!
        // The agent code is fetched through the API so the share link can be matched against the
        // stored value, not against screen text.
        val agentCode = runBlocking { getUserData(id) }.getOrThrow().agent_code
        tap("Credit Card")
        tap("Travel Miles Credit Card")
        await("✈️ Complimentary lounge visits")
        await("✨ Age 23-60 years")
        await("Renewal Fee")
        tap("Share Now")
        val app = shadowOf(context as Application)
        // Idling the main looper on each poll lets posted work run, so the chooser start can be
        // recorded. peekNextStartedActivity leaves it queued for nextStartedActivity to take.
        compose.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idle(); app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, Intent.ACTION_CHOOSER == chooser.action && "Travel Miles Credit Card" in text)
        // For agent code X the text must contain ref=X&share= followed by digits and an ampersand,
        // for example ref=X&share=42&.
        assertTrue(text, Regex("ref=$agentCode&share=\\d+&").containsMatchIn(text))
        tap("Apply Now")
        // Cancelling the first notice must not open the form. The second attempt continues past it
        // to the form header.
        tap("Cancel")
        tap("Apply Now")
        tap("Continue / जारी रखें")
        await("Apply for Travel Miles Credit Card")
    }

    @Test
    fun applicationFormNeedsEveryFieldThenStoresLead() {
        signedIn()
        applyFor("Ravi Kumar", pan = "")
        // A blank PAN blocks the lead. After PAN is filled and the form resubmitted, dismissing
        // with OK returns to Home, and the lead is listed under Leads.
        await("Please fill all fields")
        type("PAN Number", "ABCDE1234F")
        tap("Submit Application")
        tap("OK")
        await("Hello, Asha Rao")
        tap("Leads", last = true)
        await("Ravi Kumar")
        await("Travel Miles Credit Card")
    }
}

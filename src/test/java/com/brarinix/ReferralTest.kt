/*
 * Checks the referral code screen, its copy and share actions, and the screens listing agents who
 * registered with that code. openReferrals registers a fresh agent and logs in through the Login
 * screen. It then opens Referrals and returns the agent's code. Tests register further agents with
 * that code and reopen the screens to see them.
 */
package com.brarinix

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import com.brarinix.auth.getUserData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Referral code, referrals list and referral income. */
class ReferralTest : AppTest() {
    /** Registers agent A, signs in as A through Login and opens Referrals: A's code. */
    private fun openReferrals(): String {
        val (email, id) = register("Ravi Kumar")
        launch()
        tap("Login")
        type("Email", email)
        type("Password", "secret1")
        tap("Login", last = true)
        tap("Profile", last = true)
        tap("Referrals")
        // The code comes from the API, and also() awaits it on screen, so the displayed and stored
        // codes must agree.
        return runBlocking { getUserData(id) }.getOrThrow().agent_code.also { await(it) }
    }

    @Test
    fun codeIsCopiedAndShared() {
        val code = openReferrals()
        tapIcon("Copy")
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(code, clip.getItemAt(0).text.toString())
        tap("REFER NOW")
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text must include the same code that was copied.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun myReferralsListsAgentsWhoUsedTheCode() {
        val code = openReferrals()
        tap("My Referrals")
        await("No referrals yet")
        register("Bina Shah", code)
        register("Chetan Rao", code)
        // Leaving and reopening My Referrals shows the two agents registered meanwhile.
        tapIcon("Back")
        tap("My Referrals")
        await("Total Referrals: 2")
        await("Bina Shah")
        await("Chetan Rao")
    }

    @Test
    fun referralIncomeComesFromAgentsWhoUsedTheCode() {
        val code = openReferrals()
        tap("Referral Income")
        await("No referral income yet")
        await("₹0.00")
        register("Bina Shah", code)
        register("Chetan Rao", code)
        tapIcon("Back")
        tap("Referral Income")
        // After two agents register with the code, the total moves from ₹0.00 to ₹500.00, and both
        // are listed.
        await("₹500.00")
        await("Bina Shah")
        await("Chetan Rao")
    }
}

/*
 * Checks Help & Support tickets and the privacy policy screen. openTickets waits for a given
 * number of "OPEN" labels, which is how a new ticket shows in the list. top gives a node's
 * vertical position so the on-screen order can be compared. Ticket data is also checked through
 * RetrofitClient's API against the user record from getUserData.
 */
package com.brarinix

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.getUserData
import com.brarinix.profilesection.getPrivacyPolicySections
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Help & support tickets and the privacy policy. */
class SupportTest : AppTest() {
    /**
     * Waits up to 15 seconds for exactly n OPEN labels.
     */
    private fun openTickets(n: Int) =
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("OPEN")).fetchSemanticsNodes().size == n }

    private fun top(text: String) = await(text).fetchSemanticsNode().boundsInRoot.top

    /** The only test that creates tickets: in a run of this class alone, its first ticket is id 1. */
    @Test
    fun ticketsAreCreatedListedAndShowTheirReply() {
        val id = signedIn("Tara Sen").getUserId()!!
        tap("Profile", last = true)
        tap("Help & Support")
        await("support@lender.example")
        await("No tickets yet")
        tap("Raise a Ticket")
        type("Message", "My card has not arrived")
        tap("Submit Ticket")
        // A missing subject blocks the first submit with this message.
        await("Please enter subject and message")
        type("Subject", "Card not received")
        tap("Submit Ticket")
        openTickets(1)
        tap("Raise a Ticket")
        tap("General")
        // Tapping the General selector and then KYC Issue sets the second ticket's category.
        tap("KYC Issue")
        type("Subject", "KYC pending")
        type("Message", "Please check my KYC")
        tap("Submit Ticket")
        openTickets(2)
        val user = runBlocking { getUserData(id) }.getOrThrow()
        val tickets = runBlocking { RetrofitClient.api.getTickets(id.toString()) }
        // The API lists tickets newest first, so the second ticket, KYC Issue, comes before the
        // first, General.
        assertEquals(listOf("KYC Issue", "General"), tickets.map { it.category })
        // Every ticket must carry the submitting user's name, email and phone.
        tickets.forEach { assertEquals(listOf(user.full_name, user.email, user.phone), listOf(it.userName, it.userEmail, it.userPhone)) }
        // The seed's reply belongs to ticket 1: shown under it when it is this user's, else nowhere.
        val reply = "Thanks for reaching out. Our team is looking into it."
        // A larger top means lower on screen. The reply must sit below the first ticket's subject,
        // which in turn sits below the newer ticket.
        if (tickets.last().id == "1") assertTrue(top(reply) > top("Card not received") && top("Card not received") > top("KYC pending"))
        else assertTrue(compose.onAllNodes(hasText(reply)).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun privacyPolicyShowsItsNineSections() {
        signedIn()
        tap("Profile", last = true)
        tap("Privacy Policy")
        await("At Sample Finance Co", substring = true)
        val titles = getPrivacyPolicySections().map { it.title }
        // The screen is checked against the nine sections getPrivacyPolicySections returns.
        assertEquals(9, titles.size)
        titles.forEach {
            // Each title is scrolled to before it is awaited, so titles further down are on screen
            // when checked.
            compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(it))
            await(it)
        }
    }
}

/*
 * Checks the Home tab's seeded content, bottom-tab navigation and the notification bell. For
 * notifications, the two helpers work as a pair. readCards counts disabled nodes as read cards and
 * waits until there are n of them. backToBell returns to Home and checks that the bell shows
 * exactly the expected unread count, or no count at all.
 */
package com.brarinix

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Home tab, bottom navigation and notifications. */
class HomeTest : AppTest() {
    private fun readCards(n: Int) = compose.waitUntil(15_000) { compose.onAllNodes(isNotEnabled()).fetchSemanticsNodes().size == n }

    private fun backToBell(count: String) {
        tapIcon("Back")
        await("Earn with every referral")
        if (count.isNotEmpty()) await(count)
        // The badge must show only the expected count. Each of "0", "1" and "2" other than count
        // must be absent. With an empty count, minus removes nothing, so all three must be gone.
        listOf("0", "1", "2").minus(count).forEach { assertTrue(compose.onAllNodes(hasText(it)).fetchSemanticsNodes().isEmpty()) }
    }

    @Test
    fun homeShowsSeedDataAndLeadsOn() {
        signedIn()
        await("₹0.0")
        await("New credit card offers")
        await("Cashback Everyday Credit Card")
        await("Priya Sharma, Financial Advisor, Pune")
        // The seeded unread count of 2 appears on Home.
        await("2")
        tap("View Details")
        await("Earn reward points on every purchase")
        tapIcon("Back")
        tap("Home Loan")
        await("Smart Home Loan")
        tapIcon("Back")
        tap("View All")
        await("Cards with rewards and cashback")
        tap("Home", last = true)
        tap("Wallet Balance")
        await("Bank Accounts")
        tap("Home", last = true)
        tap("Hello, Asha Rao")
        await("Agent Code:", substring = true)
    }

    @Test
    fun bottomTabsShowTheirScreens() {
        signedIn()
        tap("Leads")
        await("My Leads")
        tap("Categories")
        await("Funds to grow your business")
        tap("Wallet")
        await("Bank Accounts")
        tap("Profile", last = true)
        await("Agent Code:", substring = true)
        tap("Home", last = true)
        await("Quick Actions")
    }

    @Test
    fun notificationsMarkOneThenAllRead() {
        signedIn()
        await("2")
        tapIcon("Notifications")
        tap("Complete your KYC")
        // Opening one notification marks it read, so one card turns disabled and the badge drops
        // from 2 to 1.
        readCards(1)
        backToBell("1")
        tapIcon("Notifications")
        await("Welcome to Example Finance")
        tap("Mark all read")
        // Mark all read disables both cards, and the badge disappears.
        readCards(2)
        backToBell("")
    }
}

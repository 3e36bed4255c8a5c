/*
 * Checks wallet withdrawals, bank accounts and transaction history through the UI. fill types
 * label and value pairs in the order given. gone waits up to 15 seconds until no node shows a
 * text, which confirms a dialog closed or an item was removed. Bank account state is also checked
 * through RetrofitClient's API.
 */
package com.brarinix

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.brarinix.auth.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Wallet withdrawals, bank accounts and transaction history. */
class WalletTest : AppTest() {
    private fun fill(vararg fields: Pair<String, String>) = fields.forEach { (label, value) -> type(label, value) }

    private fun gone(text: String) = compose.waitUntil(15_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty() }

    @Test
    @Config(qualifiers = "w320dp-h1600dp") // Robolectric #8460: a text field in a dialog never idles at widths over 320dp
    fun walletWithdrawalIsPendingInHistory() {
        signedIn()
        tap("Wallet", last = true)
        await("Total Earnings")
        tap("Withdraw")
        tap("Submit")
        // An empty withdrawal form is rejected with this message before the fields are filled.
        await("Failed to submit: null")
        fill("Account Holder Name" to "Asha Rao", "Account Number" to "1234567890", "IFSC Code" to "HDFC0001234", "Amount" to "500")
        tap("Submit")
        await("Withdrawal request submitted!", substring = true)
        // Waiting for the Submit button to vanish confirms the withdrawal dialog closed before the
        // test navigates on.
        gone("Submit")
        tap("Bank Accounts")
        await("Add Bank Account")
        tapIcon("Back")
        tap("Profile", last = true)
        tap("Transaction History")
        await("Withdrawal to Asha Rao")
        await("₹500.0")
        // The 500 entered appears in history as ₹500.0 with status pending.
        await("pending")
    }

    @Test
    fun bankAccountsAddTwoDeleteOne() {
        val userId = signedIn().getUserId()!!.toString()
        tap("Profile", last = true)
        tap("Bank Accounts")
        await("No bank accounts added")
        tap("Add Bank Account")
        tap("Save")
        await("Please fill all fields")
        fill("Account Holder Name" to "Asha Rao", "Account Number" to "111", "IFSC Code" to "HDFC0001", "Bank Name" to "HDFC Bank")
        tap("Save")
        await("A/C: 111")
        tap("Add Bank Account")
        fill("Account Holder Name" to "Asha R", "Account Number" to "222", "IFSC Code" to "SBIN0002", "Bank Name" to "SBI")
        tap("Save")
        await("A/C: 222")
        // With accounts 111 and 222 listed in the order added, index 1 deletes the 222 account.
        compose.onAllNodes(hasContentDescription("Delete"))[1].performClick()
        gone("A/C: 222")
        await("A/C: 111")
        // single() fails unless exactly one account remains, and that remaining account must be
        // marked primary.
        assertTrue(runBlocking { RetrofitClient.api.getBankAccounts(userId) }.accounts.single().isPrimary)
    }

    @Test
    fun transactionHistoryEmptyForNewUser() {
        signedIn()
        tap("Profile", last = true)
        tap("Transaction History")
        await("No transactions yet")
        tapIcon("Back")
        // Back must leave the history screen, so its empty message disappears.
        gone("No transactions yet")
    }
}

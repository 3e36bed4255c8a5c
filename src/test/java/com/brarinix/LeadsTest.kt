/*
 * Checks the Leads tab's empty state and that leads submitted through applyFor are listed and
 * counted. It also checks the lead detail screen, with its copy-link action verified through the
 * latest toast and the clipboard.
 */
package com.brarinix

import android.content.ClipboardManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The Leads tab and lead details. */
class LeadsTest : AppTest() {
    @Test
    fun leadsTabShowsEmptyStateThenTheAgentsLeads() {
        signedIn()
        tap("Leads", last = true)
        await("No leads yet")
        // applyFor starts from Home, so the test leaves the Leads tab first.
        tap("Home", last = true)
        applyFor("Ravi Kumar")
        tap("OK")
        applyFor("Meera Iyer")
        tap("OK")
        tap("Leads", last = true)
        await("Total Leads: 2")
        await("Ravi Kumar")
        await("Meera Iyer")
    }

    @Test
    fun leadDetailShowsFieldsAndCopiesLink() {
        signedIn()
        applyFor("Ravi Kumar")
        tap("OK")
        tap("Leads", last = true)
        tap("Ravi Kumar")
        await("Lead Details")
        await("ABCDE1234F")
        await("560001")
        await("pending")
        tapIcon("Copy link")
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())
        val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        // The clipboard must hold the application URL of the card applied for, not any field of
        // the lead itself.
        assertEquals("https://apply.example/cc3", clip.getItemAt(0).text.toString())
        tapIcon("Back")
        await("Hello, Asha Rao")
    }
}

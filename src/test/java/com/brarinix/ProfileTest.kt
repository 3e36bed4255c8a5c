/*
 * Covers Profile, KYC, account deletion and the ID card's download and share. Each image picker is
 * answered by writing an 8×8 solid red PNG to the cache. Its file URI is returned as the result of
 * the activity the tap started for a result. hasRed later looks for those red pixels in the saved
 * ID card, showing the KYC photo reached it. user reads the current user from SessionManager so
 * stored status and agent code can be compared. Native graphics mode makes the bitmaps really
 * encode and decode.
 */
package com.brarinix

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.WindowManager.LayoutParams.FLAG_SECURE
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.onNodeWithText
import com.brarinix.auth.SessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Profile, KYC, ID card and account deletion. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {
    private fun secure(): Boolean {
        var on = false
        // The window flag is read inside onActivity on the activity's thread, so the result is
        // passed out through the captured var.
        scenario!!.onActivity { on = it.window.attributes.flags and FLAG_SECURE != 0 }
        return on
    }

    private fun pick(label: String) {
        val png = File(context.cacheDir, "red.png")
        // A solid red image gives hasRed a single exact color to search for.
        png.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        tap(label)
        scenario!!.onActivity {
            val shadow = shadowOf(it)
            // Delivers RESULT_OK with the PNG's file URI to the activity the label tap started, as
            // a picker app would.
            shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        }
        await("Selected")
    }

    private fun user() = SessionManager(context).getCurrentUser()!!

    /**
     * Yields false for a missing file or an image that does not decode. Otherwise it scans every
     * pixel for exact Color.RED.
     */
    private fun File.hasRed() = takeIf { exists() }?.inputStream()?.use(BitmapFactory::decodeStream)?.let { b ->
        IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.any { it == Color.RED }
    } == true

    private fun submitKyc(withPan: Boolean = true) {
        tap("Profile", last = true)
        tap("Complete KYC")
        type("Aadhaar Number", "123412341234")
        type("PAN Number", "ABCDE1234F")
        listOf("Profile Photo", "Aadhaar Front", "Aadhaar Back").forEach(::pick)
        // Leaving out the PAN Card image lets a test reach the upload validation.
        if (withPan) pick("PAN Card")
        tap("Submit KYC")
    }

    @Test
    fun profileShowsUserAndKycStatusAndLeadsToKyc() {
        signedIn("Asha Rao")
        tap("Profile", last = true)
        await("KYC Status: Not Submitted")
        await("Agent Code: MLW", substring = true)
        await("@mail.example", substring = true)
        tap("KYC Verification")
        await("Submit KYC")
        assertTrue(secure())
        tapIcon("Back")
        await("Hello, Asha Rao")
        // The KYC screen sets FLAG_SECURE, and returning to Home clears it again.
        assertEquals(false, secure())
    }

    @Test
    fun deleteAccountLogsOutAndLoginFails() {
        signedIn()
        val email = user().email
        tap("Profile", last = true)
        tap("Delete Account")
        // Delete stays disabled until a reason is chosen.
        await("Delete").assertIsNotEnabled()
        tap("Privacy concerns")
        tap("Delete")
        await("Get Started")
        assertEquals("Account Deleted Successfully", ShadowToast.getTextOfLatestToast())
        tap("Login")
        type("Email", email)
        type("Password", "secret1")
        tap("Login", last = true)
        // After deletion, the same credentials no longer match any account.
        await("No account found with this email")
    }

    @Test
    fun kycNeedsAllImagesThenMarksUnderReview() {
        signedIn()
        submitKyc(withPan = false)
        await("Please fill all required fields and upload all documents")
        pick("PAN Card")
        tap("Submit KYC")
        tap("OK")
        tap("Profile", last = true)
        await("KYC Status: Under Review")
        compose.onNodeWithText("Complete KYC").assertDoesNotExist()
        // "Under Review" on screen must match "submitted" in the session's stored user.
        assertEquals("submitted", user().kycStatus)
    }

    @Test
    fun idCardShowsKycPhotoDownloadsAndShares() {
        signedIn()
        submitKyc()
        tap("OK")
        tap("Profile", last = true)
        tap("ID Card")
        await("KYC Status: Under Review")
        val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "id_card_${user().agentCode}.png")
        // Download is retried on each poll until the PNG named after the agent code exists and
        // contains the red photo pixels.
        compose.waitUntil(15_000) { tap("Download"); compose.waitForIdle(); file.hasRed() }
        assertEquals("ID card saved", ShadowToast.getTextOfLatestToast())
        tap("Share")
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared stream must be a URI from the app's FileProvider authority.
        assertEquals("com.brarinix.fileprovider", uri.authority)
    }
}

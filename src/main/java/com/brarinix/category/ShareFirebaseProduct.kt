/*
 * Builds a plain-text product share message and opens Android's share chooser with it.
 * shareFirebaseProduct first posts the product details to the server through
 * RetrofitClient.api.createShare on the IO dispatcher. It then switches to Main to format the text
 * and put the returned shareId into the referral link. shareProduct skips the server call and
 * builds the message from the highlights it is given. In both, onSuccess runs on the main thread
 * after startActivity returns, and any exception becomes a short toast on Main.
 */
package com.brarinix.category

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.brarinix.auth.Product
import com.brarinix.auth.RetrofitClient
import com.brarinix.model.ShareRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun shareFirebaseProduct(
    context: Context,
    product: Product,
    referralCode: String = "",
    onSuccess: () -> Unit = {}
) {

    // Nullable highlight fields are sent as empty strings, and partnerId and status are fixed
    // values.
    val shareRequest = ShareRequest(
        productId = product.id,
        productName = product.name,
        category = product.category,
        description = product.description,
        features = product.features,
        benefits = product.benefits,
        eligibility = product.eligibility,
        joiningFee = product.joiningFee,
        renewalFee = product.renewalFee,
        imageUrl = product.imageUrl,
        highlightText = product.highlightText ?: "",
        highlightColor = product.highlightColor ?: "",
        isFeatured = product.isFeatured,
        bankUrl = product.redirectUrl,
        shareLink = product.shareLink,
        referralCode = referralCode,
        partnerId = "partnerapp",
        status = "active",
    )
    // The scope has no parent job, so this function returns before the request finishes and
    // nothing cancels the work when the caller goes away.
    CoroutineScope(Dispatchers.IO).launch {

        try {

            // 🔥 Get shareId from our server
            val response = RetrofitClient.api.createShare(shareRequest)

            // 🔥 Handle Failure
            if (!response.status) {
                Log.e("ShareProduct", "API Error: Status false")
                // Throwing sends the false-status case to the catch below, so the user sees this
                // message in a toast.
                throw Exception("Server failed to generate share link")
            }

            val shareId = response.shareId


            // Formatting, startActivity and onSuccess run on the main thread once the shareId is
            // known.
            withContext(Dispatchers.Main) {

                // Clean Description for WhatsApp format
                val description = product.description
                    .map { it.trim().removePrefix("%").trim() }
                    .filter { it.isNotBlank() }
                    .joinToString(", \n• ", prefix = "• ")



                // Up to three features, or benefits when there are no features
                val highlights = if (product.features.isNotEmpty()) {
                    // Features win whenever the list is non-empty, even if every entry is blank,
                    // in which case the result is just "• " and benefits are not consulted.
                    product.features.map { it.trim().removePrefix("%").trim() }
                        .filter { it.isNotBlank() }
                        .take(3)
                        .joinToString("\n• ", prefix = "• ")
                } else if (product.benefits.isNotEmpty()) {
                    product.benefits.map { it.trim().removePrefix("%").trim() }
                        .filter { it.isNotBlank() }
                        .take(3)
                        .joinToString("\n• ", prefix = "• ")
                } else ""

                // 🔥 WhatsApp Message Format
                val shareMessage = """
🎯 ${product.name}
$description

$highlights

👉 Apply now through my referral link:
https://share.example/?ref=$referralCode&share=$shareId&partner=partnerapp

✨ Quick approval | Secure process | Expert support
                """.trimIndent()
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    type = "text/plain"
                }

                val chooser = Intent.createChooser(shareIntent, "Share via")
                // NEW_TASK lets startActivity succeed when the context is not an Activity.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                context.startActivity(chooser)
                onSuccess()
            }

        } catch (e: Exception) {
            // This catches Retrofit network errors, the status failure above, and chooser launch
            // failures.
            Log.e("ShareProduct", "Error sharing: ${e.message}", e)
            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Error: ${e.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
/**
 * Sends the same message format without calling the server.
 */
fun shareProduct(
    context: Context,
    productName: String,
    bankName: String,
    highlights: List<String>,
    productId: String,
    bankUrl: String,
    referralCode: String = "MLW20261089",
    onSuccess: () -> Unit = {}
) {

    // ✅ Prepare share data
    val data = hashMapOf(
        "productId" to productId,
        "productName" to productName,
        "bankName" to bankName,
        "highlights" to highlights,
        "bankUrl" to bankUrl,
        "referralCode" to referralCode,
        "partnerId" to "partnerapp",
        "status" to "active"
    )

    // All the work inside happens on Main, so the IO launch only moves it off the caller's call
    // stack.
    CoroutineScope(Dispatchers.IO).launch {
        try {
            // ✅ UI Thread Share
            withContext(Dispatchers.Main) {

                // Takes at most three entries without trimming or dropping blanks, so
                // ["A","B","C","D"] gives "• A\n• B\n• C".
                val highlightsText = highlights.take(3).joinToString("\n• ", prefix = "• ")

                // The link carries a fixed share value rather than a server-issued shareId.
                val shareMessage = """
🎯 $productName by $bankName

$highlightsText

👉 Apply now through my referral link:
https://share.example/?ref=$referralCode&share=2026SR0001&partner=partnerapp

✨ Quick approval | Secure process | Expert support
                """.trimIndent()

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, shareMessage)
                    type = "text/plain"
                }
                context.startActivity(Intent.createChooser(shareIntent, "Share via"))

                onSuccess()
            }

        } catch (e: Exception) {

            withContext(Dispatchers.Main) {
                Toast.makeText(context, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }
}

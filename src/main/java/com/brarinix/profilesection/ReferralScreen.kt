/*
 * Shows the signed-in agent's referral code with ways to copy and share it, plus two cards that
 * hand navigation back to the caller. The code is read from SessionManager's current user on each
 * composition and is used by the displayed text, the clipboard action and the share text alike.
 * Copying writes to the Compose clipboard and confirms with a Toast; sharing wraps a plain-text
 * ACTION_SEND intent in a chooser. The screen keeps no state of its own, and every navigation goes
 * through the callback parameters.
 */
package com.brarinix.profilesection

import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.auth.SessionManager
import com.brarinix.utils.APP_NAME

/** The agent's code to copy or share, and links to referrals and income. */
@Composable
fun ReferralScreen(
    onBackClick: () -> Unit,
    onMyReferralsClick: () -> Unit,
    onReferralIncomeClick: () -> Unit,
    sessionManager: SessionManager
) {
    // Needed both for the Toast and for starting the chooser activity.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // With no current user or no agentCode this falls back to an empty string, which the copy and
    // share actions still use as is.
    val code = sessionManager.getCurrentUser()?.agentCode ?: ""
    // The title, back icon, copy icon and share button label come from
    // ComposableSingletonsReferralScreenKt; only the back click is wired here.
    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsReferralScreenKt.referralTitle,
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = ComposableSingletonsReferralScreenKt.backIcon)
                }
            )
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Card(Modifier.fillMaxWidth()) {
                // The gradient is applied before the padding, so it fills the card edge to edge
                // while the content sits 20dp in.
                Column(
                    Modifier.fillMaxWidth()
                        .background(Brush.linearGradient(listOf(Color(0xFF4527A0), Color(0xFF7E57C2))))
                        .padding(20.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text("Your Referral Code", color = Color.White, fontSize = 16.sp)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(code, color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold)
                        // Copies exactly the string shown beside it, then confirms with a short
                        // Toast.
                        TextButton(
                            onClick = {
                                clipboard.setText(AnnotatedString(code))
                                Toast.makeText(context, "Referral code copied", Toast.LENGTH_SHORT).show()
                            },
                            content = ComposableSingletonsReferralScreenKt.copyIcon
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    // The intent is built on each click, so it carries the code from the latest
                    // composition; createChooser makes the system show a picker each time instead
                    // of a default app.
                    Button(
                        onClick = {
                            val send = Intent(Intent.ACTION_SEND).apply {
                                // Any app that accepts plain text can appear in the chooser.
                                type = "text/plain"
                                // The message joins APP_NAME and the agent's code in one sentence.
                                putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Join $APP_NAME with my referral code $code"
                                )
                            }
                            context.startActivity(Intent.createChooser(send, "Share via"))
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = Color.White),
                        modifier = Modifier.fillMaxWidth(),
                        content = ComposableSingletonsReferralScreenKt.referNowButtonText
                    )
                }
            }
            // Both rows only call back; the caller decides where My Referrals and Referral Income
            // lead.
            ReferralLinkRow("My Referrals", onMyReferralsClick)
            ReferralLinkRow("Referral Income", onReferralIncomeClick)
        }
    }
}

/** A tappable card with a title. */
@Composable
private fun ReferralLinkRow(title: String, onClick: () -> Unit) {
    // clickable follows fillMaxWidth, so a tap anywhere across the full-width card triggers
    // onClick.
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick), colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Text(title, Modifier.padding(16.dp), color = Color(0xFF2C3E50), fontWeight = FontWeight.SemiBold)
    }
}

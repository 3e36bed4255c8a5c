/*
 * Shows every field of one Lead as label and value rows in a scrolling card, with the status
 * tinted by statusColor. DetailRow splits each row 40/60 between label and value, so the values
 * line up in one column. The link row also has a copy button that puts redirectUrl on the
 * clipboard and confirms with a short toast. Nothing is fetched; every value comes from the lead
 * passed in.
 */
package com.brarinix.lead

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A label and its value on one row. */
@Composable
private fun DetailRow(label: String, value: String, valueColor: Color = Color(0xFF2C3E50)) {
    // The vertical padding on each row is what spaces the rows apart; the column adds no spacing.
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        // Weights of 0.4 and 0.6 give the label and the value fixed shares of the width, so a long
        // value wraps inside its own share.
        Text(label, color = Color.Gray, modifier = Modifier.weight(0.4f))
        Text(value, color = valueColor, fontWeight = FontWeight.Medium, modifier = Modifier.weight(0.6f))
    }
}

/** One lead's fields; the copy button puts its link on the clipboard. */
@Composable
fun LeadDetailScreen(lead: Lead, onBackClick: () -> Unit) {
    // The context is used only for the toast. The clipboard manager is read here because
    // composition locals cannot be read inside the click handler.
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Lead Details", color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(
                        onClick = onBackClick,
                        modifier = Modifier.semantics { contentDescription = "Back" },
                        content = ComposableSingletonsLeadDetailScreenKt.backIcon
                    )
                }
            )
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Card(
            Modifier.padding(padding).padding(16.dp).fillMaxWidth().verticalScroll(rememberScrollState()),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            // The scroll modifier sits on the card itself, so when there are many long values the
            // whole card scrolls inside the scaffold padding.
            Column(Modifier.padding(16.dp)) {
                DetailRow("Name", lead.fullName)
                DetailRow("Product", lead.productName)
                DetailRow("Category", lead.category)
                // Status is the only row with its own colour; the other values use the default
                // dark text.
                DetailRow("Status", lead.status, statusColor(lead.status))
                DetailRow("PAN", lead.panCard)
                DetailRow("Phone", lead.phone)
                DetailRow("Email", lead.email)
                DetailRow("Pincode", lead.pincode)
                DetailRow("Applied On", lead.createdAt)
                DetailRow("Next Update", lead.nextUpdate)
                DetailRow("Remark", lead.remark)
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The Box takes the remaining width, so the copy button keeps its own size
                    // beside the link.
                    Box(Modifier.weight(1f)) { DetailRow("Link", lead.redirectUrl) }
                    // The full redirectUrl is copied, not just what fits on screen, and the toast
                    // is the only confirmation. This button and the back button both get their
                    // accessibility label from semantics.
                    IconButton(
                        onClick = {
                            clipboard.setText(AnnotatedString(lead.redirectUrl))
                            Toast.makeText(context, "Link copied", Toast.LENGTH_SHORT).show()
                        },
                        modifier = Modifier.semantics { contentDescription = "Copy link" },
                        content = ComposableSingletonsLeadDetailScreenKt.copyIcon
                    )
                }
            }
        }
    }
}

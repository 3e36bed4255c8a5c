/*
 * Shows one Product in full: a header card, the description lines, three titled sections for
 * features, benefits and eligibility, and a card with the two fees, all in one LazyColumn. Sharing
 * goes straight to shareFirebaseProduct with agentCode as the referral code. Applying first opens
 * a notice dialog and calls onApplyClick only if the user continues. The section helper turns a
 * header and a list of strings into list items, so the three sections share one layout. The only
 * local state is whether the notice is open.
 */
package com.brarinix.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brarinix.auth.Product
import com.brarinix.utils.removeLeadingSymbols
import com.brarinix.utils.withEmoji

/** A header item followed by one item per line, cleaned and given its emoji. */
private fun LazyListScope.section(header: @Composable androidx.compose.foundation.lazy.LazyItemScope.() -> Unit, lines: List<String>) {
    // The header is its own item, so it shows even when lines is empty.
    item(content = header)
    // Each line goes through removeLeadingSymbols first and withEmoji second, so the emoji is
    // added to the already stripped text.
    items(lines) { Text(it.removeLeadingSymbols().withEmoji(), color = Color(0xFF2C3E50), modifier = Modifier.padding(vertical = 4.dp)) }
}

/** A product's details with Share and Apply; Apply shows the important notice first. */
@Composable
fun FirebaseBankDetailsScreen(
    product: Product,
    onApplyClick: () -> Unit,
    onBackClick: () -> Unit,
    onNotificationClick: () -> Unit,
    agentCode: String
) {
    // The Context is read here, during composition, because the share lambda runs later from click
    // handlers, where LocalContext cannot be read.
    val context = LocalContext.current
    var showNotice by remember { mutableStateOf(false) }
    // One lambda serves the top-bar action, the bottom Share Now button and the share row in the
    // header card, so all three send the same product and referral code.
    val share = { shareFirebaseProduct(context, product, referralCode = agentCode) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(product.name, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
                navigationIcon = { IconButton(onClick = onBackClick, content = ComposableSingletonsFirebaseBankDetailsScreenKt.backIcon) },
                actions = { IconButton(onClick = share, content = ComposableSingletonsFirebaseBankDetailsScreenKt.shareIcon) }
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().background(Color.White).padding(16.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedButton(onClick = share, modifier = Modifier.weight(1f), content = ComposableSingletonsFirebaseBankDetailsScreenKt.shareNowButtonContent)
                // Apply Now only opens the notice. onApplyClick is reached through the dialog's
                // confirm button.
                Button(onClick = { showNotice = true }, modifier = Modifier.weight(1f), content = ComposableSingletonsFirebaseBankDetailsScreenKt.applyNowButtonContent)
            }
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
            item {
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        ProductImageView(product.imageUrl, product.name, size = 72.dp)
                        Spacer(Modifier.width(16.dp))
                        Column(Modifier.weight(1f)) {
                            Text(product.name, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                            Text(product.category, color = Color.Gray)
                            product.highlightText?.takeIf { it.isNotBlank() }?.let { Text(it, color = Color(0xFF1976D2)) }
                        }
                        // semantics gives the clickable row the spoken label "Share product".
                        // Because the padding comes after clickable, the 8dp around the icon is
                        // also part of the tap area.
                        Row(Modifier.clickable(onClick = share).semantics { contentDescription = "Share product" }.padding(8.dp), content = ComposableSingletonsFirebaseBankDetailsScreenKt.shareRowIcon)
                    }
                }
                // The spacer sits inside the same item as the card, so the gap scrolls with it.
                Spacer(Modifier.height(16.dp))
            }
            // Description lines skip blanks and are only trimmed, without removeLeadingSymbols or
            // withEmoji. For example, "  Lifetime free  " shows as "Lifetime free".
            items(product.description.filter { it.isNotBlank() }) { Text(it.trim(), color = Color(0xFF2C3E50), modifier = Modifier.padding(vertical = 2.dp)) }
            // These lists reach section as the server sent them, with no blank filter, and always
            // in the order features, benefits, eligibility.
            section(ComposableSingletonsFirebaseBankDetailsScreenKt.keyFeaturesHeader, product.features)
            item(content = ComposableSingletonsFirebaseBankDetailsScreenKt.featuresSpacer)
            section(ComposableSingletonsFirebaseBankDetailsScreenKt.benefitsHeader, product.benefits)
            item(content = ComposableSingletonsFirebaseBankDetailsScreenKt.benefitsSpacer)
            section(ComposableSingletonsFirebaseBankDetailsScreenKt.eligibilityHeader, product.eligibility)
            item {
                Spacer(Modifier.height(16.dp))
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Column(Modifier.padding(16.dp)) {
                        // Pairing each label with its value lets both fee rows share one layout.
                        // An empty fee string leaves the right side of its row empty.
                        listOf("Joining Fee" to product.joiningFee, "Renewal Fee" to product.renewalFee).forEach { (label, value) ->
                            Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text(label, color = Color.Gray)
                                Text(value, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                            }
                        }
                    }
                }
            }
            item(content = ComposableSingletonsFirebaseBankDetailsScreenKt.bottomSpacer)
        }
    }
    // The dialog sits outside the Scaffold and covers the whole screen while showNotice is true.
    if (showNotice) {
        // Continue closes the dialog before calling onApplyClick. Cancel and a tap outside only
        // close it, so the user stays on the details.
        AlertDialog(
            onDismissRequest = { showNotice = false },
            icon = ComposableSingletonsFirebaseBankDetailsScreenKt.noticeIcon,
            title = ComposableSingletonsFirebaseBankDetailsScreenKt.noticeTitle,
            text = ComposableSingletonsFirebaseBankDetailsScreenKt.noticeText,
            confirmButton = { TextButton(onClick = { showNotice = false; onApplyClick() }, content = ComposableSingletonsFirebaseBankDetailsScreenKt.continueButtonText) },
            dismissButton = { TextButton(onClick = { showNotice = false }, content = ComposableSingletonsFirebaseBankDetailsScreenKt.cancelButtonText) }
        )
    }
}

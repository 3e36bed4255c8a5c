/*
 * Loads the signed-in user's referral income once and shows a spinner, an error line, or a list
 * headed by a summed total. LaunchedEffect fetches through RetrofitClient.api and writes three
 * remembered state values, and the when block reads them to pick what to draw. loading starts true
 * and is cleared only after the call has succeeded or failed, so the spinner covers the whole
 * fetch. The total card is always the first list item, even when there are no entries.
 */
package com.brarinix.profilesection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.model.ReferralIncome

/** The agent's referral income: the total and one card per entry. */
@Composable
fun ReferralIncomeScreen(sessionManager: SessionManager, onBackClick: () -> Unit) {
    // Replaced wholesale by the fetch result; the total card only reads it once loading is false.
    var income by remember { mutableStateOf<List<ReferralIncome>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        try {
            // With no stored user id, -1 is sent as the id.
            income = RetrofitClient.api.getReferralIncome(sessionManager.getUserId() ?: -1).income
        } catch (e: Exception) {
            // Any exception from the call or from reading its result ends here; a null message
            // falls back to the fixed text.
            error = e.message ?: "Failed to load referral income"
        }
        // Set after the try/catch so it is cleared on both the success and the failure path.
        loading = false
    }
    Scaffold(
        topBar = { BackTitleTopBar("Referral Income", onBackClick) },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            // Order matters: loading is checked first and an error wins over data, so a failed
            // fetch never shows the total card.
            when {
                loading -> CircularProgressIndicator()
                // The !! holds because this branch is taken only when error is non-null.
                error != null -> Text(error!!, color = Color.Red)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item {
                        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color(0xFF1976D2))) {
                            Column(Modifier.padding(20.dp)) {
                                Text("Total Income", color = Color.White)
                                // sumOf over an empty list gives 0.0, so the card reads ₹0.00;
                                // entries of 150.5 and 49.5 give ₹200.00.
                                Text(
                                    "₹%.2f".format(income.sumOf { it.amount }),
                                    color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                    // Shown beneath the total card, not in its place.
                    if (income.isEmpty()) item { Text("No referral income yet", color = Color.Gray) }
                    // One card per entry, in the order the server returned them.
                    items(income) { i ->
                        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            Row(Modifier.padding(16.dp)) {
                                // weight(1f) gives this column the width the right column leaves,
                                // pushing amount and status to the card's end.
                                Column(Modifier.weight(1f)) {
                                    Text(i.referred_user_name, fontWeight = FontWeight.Bold, color = Color(0xFF2C3E50))
                                    Text(i.type, color = Color.Gray)
                                    Text(i.created_at, color = Color.Gray)
                                }
                                Column(horizontalAlignment = Alignment.End) {
                                    // Same two-decimal format as the total, so 75.0 shows as
                                    // ₹75.00.
                                    Text("₹%.2f".format(i.amount), fontWeight = FontWeight.Bold, color = Color(0xFF2E7D32))
                                    Text(i.status, color = Color.Gray)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

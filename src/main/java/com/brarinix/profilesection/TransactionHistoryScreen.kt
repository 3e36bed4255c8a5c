/*
 * Fetches the signed-in user's transactions once and lists each as a card, with a spinner while
 * waiting. A single nullable state value carries the whole lifecycle: null means still loading, an
 * empty list means none or a failed fetch, and anything else is drawn. TxRecord is declared as
 * another name for home.Transaction, so code using either name refers to the same type.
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
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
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
import com.brarinix.home.Transaction

// TransactionGetResponse names the server's records TxRecord; they are home.Transaction.
typealias TxRecord = Transaction

/** The user's transactions. */
@Composable
fun TransactionHistoryScreen(sessionManager: SessionManager, onBackClick: () -> Unit) {
    // null is the loading marker; the fetch always replaces it with a list, so the spinner does
    // not outlast the call.
    var txs by remember { mutableStateOf<List<Transaction>?>(null) }
    LaunchedEffect(Unit) {
        // The try is an expression: its value, or the empty list from the catch, is assigned in
        // one step.
        txs = try {
            // The user id is sent as a string; with no stored id an empty string is sent.
            RetrofitClient.api.getTransactions(sessionManager.getUserId()?.toString() ?: "").transactions
        } catch (e: Exception) { emptyList() }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Transaction History", color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBackClick, content = ComposableSingletonsTransactionHistoryScreenKt.transactionBackIcon)
                }
            )
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        val list = txs
        Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
            // list is a local val copied from txs just above, so these branches can smart-cast it
            // to non-null, which the delegated txs could not be.
            when {
                list == null -> CircularProgressIndicator()
                // A failed fetch also lands here, since the catch yields an empty list.
                list.isEmpty() -> Text("No transactions yet", color = Color.Gray)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // One card per transaction, in the order the server returned them.
                    items(list) { t ->
                        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            Row(Modifier.padding(16.dp)) {
                                // weight(1f) lets this column take the remaining width, pushing
                                // amount and status to the card's end.
                                Column(Modifier.weight(1f)) {
                                    Text(t.productName, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                                    Text(t.type, color = Color.Gray, fontSize = 13.sp)
                                    Text(t.createdAt, color = Color.Gray, fontSize = 12.sp)
                                }
                                Column(horizontalAlignment = Alignment.End) {
                                    // The amount is interpolated as is, with no fixed number of
                                    // decimals, unlike the two-decimal format on the referral
                                    // income screen.
                                    Text("₹${t.amount}", color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                                    Text(t.status, color = Color(0xFF1976D2), fontSize = 13.sp)
                                }
                            }
                        }
                    }
                    // Appended after all the cards, its content taken from
                    // ComposableSingletonsTransactionHistoryScreenKt.transactionSpacer.
                    item(content = ComposableSingletonsTransactionHistoryScreenKt.transactionSpacer)
                }
            }
        }
    }
}

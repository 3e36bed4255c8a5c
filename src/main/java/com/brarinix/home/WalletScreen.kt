/*
 * Shows the wallet balances of the user passed in and hosts a withdrawal dialog. The dialog's
 * fields and messages are MutableState holders created in WalletScreen. FormField binds each text
 * field to one of those holders, so typing writes straight into the state that the submit handler
 * later reads. Submitting sets isLoading, clears both messages and launches submitWithdrawal,
 * passing the holders themselves rather than their current values. The balances come only from
 * userData; this screen fetches nothing itself.
 */
package com.brarinix.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.auth.SessionManager
import com.brarinix.model.UserData
import kotlinx.coroutines.launch

/** One-line text field bound to a state holder. */
@Composable
internal fun FormField(label: String, state: MutableState<String>) {
    // Each keystroke replaces state.value, and the field redraws from that value, so the holder is
    // the single source of the text.
    OutlinedTextField(
        value = state.value, onValueChange = { state.value = it },
        label = { Text(label) }, singleLine = true, modifier = Modifier.fillMaxWidth()
    )
}

/** Card with a label over a rupee amount. */
@Composable
private fun Amount(label: String, value: Double, modifier: Modifier = Modifier, big: Boolean = false) {
    Card(modifier, colors = CardDefaults.cardColors(containerColor = Color.White)) {
        Column(Modifier.padding(16.dp)) {
            Text(label, color = Color.Gray, fontSize = 13.sp)
            // The Double is printed by string templating with no formatting, so 1500.0 shows as
            // "₹1500.0" and 12.5 as "₹12.5".
            Text("₹$value", color = Color(0xFF2C3E50), fontSize = if (big) 28.sp else 18.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/** Wallet tab: balances, the withdrawal form and the way to bank accounts. */
@Composable
fun WalletScreen(sessionManager: SessionManager, userData: UserData, onBankAccountsClick: () -> Unit) {
    val scope = rememberCoroutineScope()
    // The form holders are remembered here, outside the dialog, so closing it with Cancel keeps
    // what was typed; only the success callback clears them.
    var showForm by remember { mutableStateOf(false) }
    val holder = remember { mutableStateOf("") }
    val number = remember { mutableStateOf("") }
    val ifsc = remember { mutableStateOf("") }
    val amount = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val successMsg = remember { mutableStateOf("") }
    val errorMsg = remember { mutableStateOf("") }

    Column(
        Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text("Wallet", color = Color(0xFF2C3E50), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        // These three figures are read from userData at each composition and do not change after a
        // withdrawal unless the caller supplies a new userData.
        Amount("Wallet Balance", userData.wallet_amount, Modifier.fillMaxWidth(), big = true)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Amount("Total Earnings", userData.total_earnings, Modifier.weight(1f))
            Amount("Withdrawn", userData.withdrawn, Modifier.weight(1f))
        }
        // Messages from an earlier attempt are cleared before the dialog opens, so a reopened
        // dialog starts without old success or error text.
        Button(
            onClick = { successMsg.value = ""; errorMsg.value = ""; showForm = true },
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
        ) { Text("Withdraw") }
        OutlinedButton(onClick = onBankAccountsClick, modifier = Modifier.fillMaxWidth()) { Text("Bank Accounts") }
    }

    if (showForm) {
        AlertDialog(
            onDismissRequest = { showForm = false },
            title = { Text("Withdraw") },
            text = {
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    FormField("Account Holder Name", holder)
                    FormField("Account Number", number)
                    FormField("IFSC Code", ifsc)
                    FormField("Amount", amount)
                    // Success and error text appear inside the dialog, beneath the fields,
                    // whenever their holder is non-empty.
                    if (successMsg.value.isNotEmpty()) Text(successMsg.value, color = Color(0xFF4CAF50))
                    if (errorMsg.value.isNotEmpty()) Text(errorMsg.value, color = Color.Red)
                }
            },
            confirmButton = {
                Button(enabled = !isLoading.value, onClick = {
                    isLoading.value = true
                    successMsg.value = ""
                    errorMsg.value = ""
                    scope.launch {
                        submitWithdrawal(
                            userId = sessionManager.getUserId()?.toString() ?: "",
                            userName = userData.full_name,
                            amount = amount.value.toDoubleOrNull(),
                            accountHolderName = holder,
                            accountNumber = number,
                            ifscCode = ifsc,
                            isLoading = isLoading,
                            successMsg = successMsg,
                            errorMsg = errorMsg,
                            onSuccess = { listOf(holder, number, ifsc, amount).forEach { it.value = "" } },
                            onDismiss = { showForm = false }
                        )
                    }
                }) { Text("Submit") }
            },
            dismissButton = { TextButton(onClick = { showForm = false }) { Text("Cancel") } }
        )
    }
}

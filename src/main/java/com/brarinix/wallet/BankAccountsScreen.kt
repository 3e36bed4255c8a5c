/*
 * Lists the signed-in user's bank accounts and lets them add or delete one, reloading the list
 * from the server after each change. A local suspend function, load, is the only place that
 * assigns accounts; it runs once on entry and again at the end of every add and delete coroutine,
 * whatever the outcome. The add form's four fields are remembered MutableState objects handed to
 * FormField, so the save handler reads and clears them directly. error holds either a validation
 * message or the text of a server rejection or exception, and is drawn only inside the form.
 */
package com.brarinix.wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.home.FormField
import com.brarinix.model.BankAccount
import com.brarinix.profilesection.BackTitleTopBar
import com.brarinix.utils.PARTNER_ID
import kotlinx.coroutines.launch

/** The user's bank accounts, with a form to add one and a delete button on each. */
@Composable
fun BankAccountsScreen(sessionManager: SessionManager, onBackClick: () -> Unit) {
    // Recomputed on each composition and used by both load and add; with no stored user id an
    // empty string is sent.
    val userId = sessionManager.getUserId()?.toString() ?: ""
    val scope = rememberCoroutineScope()
    // null until the first load finishes; afterwards always a list, which is empty on failure.
    var accounts by remember { mutableStateOf<List<BankAccount>?>(null) }
    var showForm by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    // Kept as MutableState objects rather than delegated vars, so they can be passed to FormField
    // and cleared together through fields.
    val name = remember { mutableStateOf("") }
    val number = remember { mutableStateOf("") }
    val ifsc = remember { mutableStateOf("") }
    val bank = remember { mutableStateOf("") }
    // Declared inside the composable so it can assign accounts; catching every exception turns a
    // failed fetch into an empty list.
    suspend fun load() {
        accounts = try { RetrofitClient.api.getBankAccounts(userId).accounts } catch (e: Exception) { emptyList() }
    }
    // Runs the first load once when the screen enters composition.
    LaunchedEffect(Unit) { load() }

    Scaffold(
        topBar = { BackTitleTopBar("Bank Accounts", onBackClick) },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        LazyColumn(
            Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Toggling also clears error, so a reopened form starts without the old message.
            item {
                Button(
                    onClick = { showForm = !showForm; error = "" },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
                ) { Text("Add Bank Account") }
            }
            // The form exists as a list item only while showForm is true; closing it keeps typed
            // values, and only a successful save empties them.
            if (showForm) item {
                Card(colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        FormField("Account Holder Name", name)
                        FormField("Account Number", number)
                        FormField("IFSC Code", ifsc)
                        FormField("Bank Name", bank)
                        if (error.isNotEmpty()) Text(error, color = Color.Red)
                        // Validation runs before any coroutine starts: if any field is empty or
                        // whitespace only, nothing is sent.
                        Button(onClick = {
                            val fields = listOf(name, number, ifsc, bank)
                            if (fields.any { it.value.isBlank() }) error = "Please fill all fields"
                            else scope.launch {
                                try {
                                    // isPrimary is true only when no accounts are known, including
                                    // while accounts is still null; status is always sent as
                                    // pending.
                                    val r = RetrofitClient.api.addBankAccount(
                                        userId, PARTNER_ID, name.value, number.value, ifsc.value, bank.value,
                                        isPrimary = accounts.isNullOrEmpty(), status = "pending"
                                    )
                                    // On success the four fields are emptied and the form closes;
                                    // otherwise the server's message is shown in the form.
                                    if (r.status) {
                                        fields.forEach { it.value = "" }
                                        error = ""
                                        showForm = false
                                    } else error = r.message
                                } catch (e: Exception) {
                                    // A null localizedMessage is interpolated as the text null.
                                    error = "Failed to add account: ${e.localizedMessage}"
                                }
                                // Runs after a success, a rejected save and an exception alike, so
                                // the list is refetched either way.
                                load()
                            }
                        }) { Text("Save") }
                    }
                }
            }
            val list = accounts
            // The empty message appears only after a load; while accounts is null nothing shows
            // under the button.
            if (list != null && list.isEmpty()) item { Text("No bank accounts added", color = Color.Gray) }
            // A null list is drawn as no rows.
            items(list ?: emptyList()) { a ->
                Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                    Row(Modifier.padding(16.dp)) {
                        Column(Modifier.weight(1f)) {
                            Text(a.bankName, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                            Text(a.accountHolderName, color = Color(0xFF2C3E50))
                            Text("A/C: ${a.accountNumber}", color = Color.Gray, fontSize = 13.sp)
                            Text("IFSC: ${a.ifscCode}", color = Color.Gray, fontSize = 13.sp)
                            Text("Status: ${a.status}", color = Color(0xFF1976D2), fontSize = 13.sp)
                        }
                        IconButton(onClick = {
                            scope.launch {
                                // Any failure of the delete call is ignored; the reload that
                                // follows shows whether the account is still there. The id is sent
                                // as an Int under account_id.
                                try { RetrofitClient.api.deleteBankAccount(mapOf("account_id" to a.id.toInt())) } catch (_: Exception) { }
                                load()
                            }
                        }) { Icon(Icons.Default.Delete, contentDescription = "Delete", tint = Color.Red) }
                    }
                }
            }
        }
    }
}

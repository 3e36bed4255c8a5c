/*
 * Shows the signed-in agent's details, KYC status and a menu of profile actions from a UserData,
 * in one scrolling column of three cards. Menu rows either call the caller's callbacks or navigate
 * by route string on navController. The Delete Account row only flips showDeleteDialog. The dialog
 * then reads and writes selectedReason, and its confirm button launches performAccountDeletion in
 * this composition's coroutine scope, handing it both state holders.
 */
package com.brarinix.profilesection

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Help
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.brarinix.model.UserData
import kotlinx.coroutines.launch

/** Text shown for a KYC status. */
internal fun kycStatusLabel(status: String): String = when (status) {
    "not_submitted" -> "Not Submitted"
    "submitted" -> "Under Review"
    "verified" -> "Verified"
    "rejected" -> "Rejected"
    else -> status
}

/**
 * The list order is the order of the radio rows, and the chosen string itself is what
 * selectedReason holds and what is passed on at deletion.
 */
private val deleteReasons = listOf("Not using the app", "Privacy concerns", "Found a better alternative", "Other")

/** Profile tab: user details, KYC status and the menu of profile pages. */
@Composable
fun ProfileScreen(
    userData: UserData,
    onStartKYC: () -> Unit,
    onLogout: () -> Unit,
    navController: NavHostController,
    onViewIDCard: () -> Unit
) {
    // Read here because the dialog's click lambdas are not composable and cannot read LocalContext
    // themselves.
    val context = LocalContext.current
    // Tied to this composition, so a deletion launched from the dialog is cancelled if
    // ProfileScreen leaves composition.
    val scope = rememberCoroutineScope()
    // Held with remember, not rememberSaveable, so the dialog closes and the reason clears when
    // the activity is recreated.
    val showDeleteDialog = remember { mutableStateOf(false) }
    // An empty value means no reason is picked, which keeps Delete disabled and grey. Cancel and
    // dismiss only hide the dialog, so a reason picked earlier stays selected when it reopens.
    val selectedReason = remember { mutableStateOf("") }
    val dark = Color(0xFF2C3E50)

    // Padding comes after verticalScroll, so it pads the scrolled content and moves with it rather
    // than staying fixed at the edges.
    Column(
        Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color(0xFF1976D2))) {
            Column(Modifier.padding(16.dp)) {
                Text(userData.full_name, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold)
                Text(userData.email, color = Color.White)
                Text(userData.phone, color = Color.White)
                Text("Agent Code: ${userData.agent_code}", color = Color.White, fontWeight = FontWeight.SemiBold)
            }
        }
        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
            Column(Modifier.padding(16.dp)) {
                Text("KYC Status: ${kycStatusLabel(userData.kyc_status)}", color = dark, fontWeight = FontWeight.Bold)
                // Only these two statuses offer the button. For example, "submitted" shows "KYC
                // Status: Under Review" with no button, and an unknown status shows its raw text
                // with no button.
                if (userData.kyc_status == "not_submitted" || userData.kyc_status == "rejected") {
                    Button(
                        onClick = onStartKYC,
                        modifier = Modifier.padding(top = 8.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2))
                    ) { Text("Complete KYC") }
                }
            }
        }
        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
            // Unlike the button above, this row calls onStartKYC whatever the current status is.
            MenuRow(Icons.Filled.VerifiedUser, "KYC Verification", onClick = onStartKYC)
            MenuRow(Icons.Filled.Badge, "ID Card", onClick = onViewIDCard)
            // Navigation's navigate throws IllegalArgumentException for a route the graph does not
            // declare, so these strings must match the NavHost's routes.
            MenuRow(Icons.Filled.Group, "Referrals") { navController.navigate("referrals") }
            MenuRow(Icons.AutoMirrored.Filled.Help, "Help & Support") { navController.navigate("help_support") }
            MenuRow(Icons.Filled.Lock, "Privacy Policy") { navController.navigate("privacy_policy") }
            MenuRow(Icons.Filled.History, "Transaction History") { navController.navigate("transaction_history") }
            MenuRow(Icons.Filled.AccountBalance, "Bank Accounts") { navController.navigate("bank_accounts") }
            MenuRow(Icons.AutoMirrored.Filled.Logout, "Logout", onClick = onLogout)
            // Only opens the dialog. Nothing is deleted until Delete is confirmed with a reason.
            MenuRow(Icons.Filled.Delete, "Delete Account", Color.Red) { showDeleteDialog.value = true }
        }
    }

    // Sits after the Column, so it is not part of the scrolled content.
    if (showDeleteDialog.value) {
        // A back press or outside tap hides the dialog the same way Cancel does.
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = false },
            title = { Text("Delete Account") },
            text = {
                Column {
                    Text("Please tell us why you are leaving:")
                    // The whole row is selectable, so tapping the label picks the reason too.
                    deleteReasons.forEach { reason ->
                        Row(
                            Modifier.fillMaxWidth().selectable(
                                selected = selectedReason.value == reason,
                                onClick = { selectedReason.value = reason }
                            ),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // onClick is null so the button takes no clicks of its own; the row's
                            // selectable handles selection, and both read the same state.
                            RadioButton(selected = selectedReason.value == reason, onClick = null)
                            Text(reason, Modifier.padding(start = 8.dp))
                        }
                    }
                }
            },
            confirmButton = {
                TextButton(
                    enabled = selectedReason.value.isNotEmpty(),
                    onClick = {
                        scope.launch {
                            // The state holders themselves are passed, not their values, so the
                            // call can change what this screen shows.
                            performAccountDeletion(userData, context, onLogout, selectedReason, showDeleteDialog)
                        }
                    }
                ) { Text("Delete", color = if (selectedReason.value.isNotEmpty()) Color.Red else Color.Gray) }
            },
            dismissButton = {
                TextButton(onClick = { showDeleteDialog.value = false }) { Text("Cancel") }
            }
        )
    }
}

/** A tappable menu row with an icon and a label. */
@Composable
private fun MenuRow(icon: ImageVector, label: String, color: Color = Color(0xFF2C3E50), onClick: () -> Unit) {
    // clickable comes before padding, so the 16dp padding is part of the tap target.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // No content description, because the label text beside the icon already names the row.
        Icon(icon, contentDescription = null, tint = color)
        Spacer(Modifier.width(12.dp))
        // weight(1f) takes the width left over, pushing the arrow icon to the row's end.
        Text(label, color = color, modifier = Modifier.weight(1f))
        Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = Color.Gray)
    }
}

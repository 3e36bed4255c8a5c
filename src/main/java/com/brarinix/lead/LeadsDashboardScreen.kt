/*
 * Loads the agent's leads once and lists them as cards, each with a name, a product, a date and a
 * status pill. Tapping a card hands that Lead to onLeadClick. statusColor maps a status to a
 * colour, ignoring case, and the detail screen uses it too. Two states drive the view: isLoading
 * shows a spinner until the fetch ends. After that, an empty list shows a placeholder and anything
 * else shows the list.
 */
package com.brarinix.lead

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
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
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager

/** Colour of a lead status: pending, approved, rejected or other. */
internal fun statusColor(status: String) = when (status.lowercase()) {
    "pending" -> Color(0xFFFF9800)
    "approved" -> Color(0xFF4CAF50)
    "rejected" -> Color(0xFFF44336)
    else -> Color.Gray
}

/** Leads tab: the agent's leads with their status. */
@Composable
fun LeadsDashboardScreen(onLeadClick: (Lead) -> Unit, sessionManager: SessionManager) {
    // Stays empty when the request throws, so a failure looks the same as having no leads.
    var leads by remember { mutableStateOf<List<Lead>>(emptyList()) }
    // Starts true so the spinner shows before the first fetch returns.
    var isLoading by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        // With no current user, user?.userId is null and its toString() gives the text "null",
        // while the agent code falls back to an empty string; the same agent code is passed as
        // both the second and third arguments.
        val user = sessionManager.getCurrentUser()
        leads = try {
            RetrofitClient.api.getLeadsAdvanced(
                user?.userId.toString(),
                user?.agentCode ?: "",
                user?.agentCode ?: ""
            ).data
        } catch (e: Exception) {
            emptyList()
        }
        // Runs after the try/catch, so the spinner is removed after a failed request as well as a
        // successful one.
        isLoading = false
    }
    Column(Modifier.fillMaxSize().background(Color(0xFFF5F5F5)).padding(16.dp)) {
        Text("My Leads", style = MaterialTheme.typography.headlineSmall, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
        // Reads leads.size directly, so it shows 0 while loading and after a failed fetch.
        Text("Total Leads: ${leads.size}", color = Color.Gray, modifier = Modifier.padding(vertical = 8.dp))
        when {
            isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
            leads.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { Text("No leads yet", color = Color.Gray) }
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                // The whole card is the tap target, and it passes the Lead object itself on to the
                // caller.
                items(leads) { lead ->
                    Card(
                        Modifier.fillMaxWidth().clickable { onLeadClick(lead) },
                        colors = CardDefaults.cardColors(containerColor = Color.White)
                    ) {
                        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(lead.fullName, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                                Text(lead.productName, color = Color(0xFF1976D2))
                                Text(lead.createdAt, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                            }
                            // One colour drives both the text and its pill, with the pill using it
                            // at 15% alpha. "Approved" gets green text on pale green, and an
                            // unknown status gets grey on pale grey.
                            val c = statusColor(lead.status)
                            Text(
                                lead.status,
                                color = c,
                                modifier = Modifier.background(c.copy(alpha = 0.15f), RoundedCornerShape(12.dp)).padding(horizontal = 10.dp, vertical = 4.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}

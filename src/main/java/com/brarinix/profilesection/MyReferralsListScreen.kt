package com.brarinix.profilesection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.model.Referral

/** The users who registered with the agent's code. */
@Composable
fun MyReferralsListScreen(sessionManager: SessionManager, onBackClick: () -> Unit) {
    var referrals by remember { mutableStateOf<List<Referral>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf<String?>(null) }
    LaunchedEffect(Unit) {
        try {
            referrals = RetrofitClient.api.getMyReferrals(sessionManager.getCurrentUser()?.agentCode ?: "").referrals
        } catch (e: Exception) {
            error = e.message ?: "Failed to load referrals"
        }
        loading = false
    }
    Scaffold(
        topBar = { BackTitleTopBar("My Referrals List", onBackClick) },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
            when {
                loading -> CircularProgressIndicator()
                error != null -> Text(error!!, color = Color.Red)
                referrals.isEmpty() -> Text("No referrals yet", color = Color.Gray)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    item {
                        Text("Total Referrals: ${referrals.size}", fontWeight = FontWeight.Bold, color = Color(0xFF2C3E50))
                    }
                    items(referrals) { r ->
                        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            Column(Modifier.padding(16.dp)) {
                                Text(r.full_name, fontWeight = FontWeight.Bold, color = Color(0xFF2C3E50))
                                Text(r.phone, color = Color.Gray)
                                Text(r.email, color = Color.Gray)
                                Text(r.created_at, color = Color.Gray)
                            }
                        }
                    }
                }
            }
        }
    }
}

/** Top bar with a title and a back arrow. */
@Composable
internal fun BackTitleTopBar(title: String, onBackClick: () -> Unit) {
    TopAppBar(
        title = { Text(title, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    )
}

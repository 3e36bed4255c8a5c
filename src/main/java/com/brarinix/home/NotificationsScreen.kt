/*
 * Fetches the signed-in user's notifications, lists them, and lets the user mark one or all as
 * read. The list state is null while the first fetch runs. After that it holds the server's list,
 * or an empty list when the fetch throws. Every mark-read action goes through act, which sends the
 * request in the screen's coroutine scope and then calls load. The read state on screen therefore
 * comes from a fetch, not from a local edit of the list.
 */
package com.brarinix.home

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brarinix.auth.RetrofitClient
import com.brarinix.auth.SessionManager
import com.brarinix.model.Notification
import kotlinx.coroutines.launch

/** The user's notifications; a tap marks one read, the action marks all read. */
@Composable
fun NotificationsScreen(onBackClick: () -> Unit, sessionManager: SessionManager) {
    // Without a stored id the requests go out with an empty user id; the screen does not stop
    // them.
    val userId = sessionManager.getUserId()?.toString() ?: ""
    val scope = rememberCoroutineScope()
    // Null means no fetch has finished yet and drives the spinner; a list, even an empty one,
    // means loading is done.
    var list by remember { mutableStateOf<List<Notification>?>(null) }
    // Any exception from the fetch becomes an empty list, so a failed request shows "No
    // notifications" rather than an error.
    suspend fun load() {
        list = try { RetrofitClient.api.getNotifications(userId) } catch (e: Exception) { emptyList() }
    }
    // A failing mark-read call is swallowed, yet load still runs after it, so the list is fetched
    // again whether or not the call worked.
    fun act(call: suspend () -> Unit) = scope.launch {
        try { call() } catch (_: Exception) { }
        load()
    }
    // Keyed on Unit, so the first fetch runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { load() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Notifications", color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                actions = {
                    TextButton(onClick = { act { RetrofitClient.api.markAllAsRead(mapOf("user_id" to userId)) } }) {
                        Text("Mark all read", color = Color(0xFF1976D2))
                    }
                }
            )
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        val items = list
        Box(Modifier.padding(padding).fillMaxSize(), contentAlignment = Alignment.Center) {
            // items is a local copy of list, which lets the null check smart-cast it; the
            // delegated var itself could not be smart-cast.
            when {
                items == null -> CircularProgressIndicator()
                items.isEmpty() -> Text("No notifications", color = Color.Gray)
                else -> LazyColumn(
                    Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // A card takes taps only while unread; a tap sends that notification's id
                    // converted to Int, and the reload that follows turns the card white.
                    items(items) { n ->
                        Card(
                            Modifier.fillMaxWidth().clickable(enabled = !n.isRead) {
                                act { RetrofitClient.api.markAsRead(mapOf("notification_id" to n.id.toInt())) }
                            },
                            colors = CardDefaults.cardColors(
                                containerColor = if (n.isRead) Color.White else Color(0xFFE3F2FD)
                            )
                        ) {
                            Row(Modifier.padding(16.dp)) {
                                // The blue dot, the bold title and the light-blue card all mark an
                                // unread item, and they disappear together once a reload brings
                                // isRead as true.
                                if (!n.isRead) Box(
                                    Modifier.padding(top = 6.dp, end = 8.dp).size(8.dp)
                                        .background(Color(0xFF1976D2), CircleShape)
                                )
                                Column {
                                    Text(
                                        n.title, color = Color(0xFF2C3E50),
                                        fontWeight = if (n.isRead) FontWeight.Normal else FontWeight.Bold
                                    )
                                    Text(n.message, color = Color(0xFF2C3E50), fontSize = 14.sp)
                                    // createdAt is shown as the server sent it, with no parsing or
                                    // formatting.
                                    Text(n.createdAt, color = Color.Gray, fontSize = 12.sp)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/*
 * Draws a rounded, shadowed bar of five tabs and reports taps by tab index. The caller owns the
 * selection: it passes selectedTab in and receives the tapped index through onTabSelected. The bar
 * keeps no state of its own.
 */
package com.brarinix.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Leaderboard
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The order of this list fixes each tab's index, from 0 for Home to 4 for Profile, and callers
 * compare those indexes with selectedTab. Reordering the list changes what each index means.
 */
private val bottomTabs: List<Pair<String, ImageVector>> = listOf(
    "Home" to Icons.Filled.Home,
    "Leads" to Icons.Filled.Leaderboard,
    "Categories" to Icons.Filled.Category,
    "Wallet" to Icons.Filled.AccountBalanceWallet,
    "Profile" to Icons.Filled.Person
)

/** Floating bar of the five tabs; the selected one is highlighted. */
@Composable
fun FloatingBottomNavigation(selectedTab: Int, onTabSelected: (Int) -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(24.dp),
        color = Color.White,
        shadowElevation = 8.dp
    ) {
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
            // A selectedTab outside 0..4 matches no index, so no tab is highlighted.
            bottomTabs.forEachIndexed { index, (label, icon) ->
                val color = if (index == selectedTab) Color(0xFF1976D2) else Color.Gray
                // Equal weights give every tab the same width, and the whole column, icon and
                // label together, is the tap target.
                Column(
                    Modifier.weight(1f).clickable { onTabSelected(index) }.padding(vertical = 4.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The icon gets no content description; the label beneath it carries the tab's
                    // name.
                    Icon(icon, contentDescription = null, tint = color)
                    // maxLines = 1 keeps a longer label such as "Categories" on one line within
                    // the tab's share of the width.
                    Text(
                        label, color = color, fontSize = 11.sp, maxLines = 1,
                        fontWeight = if (index == selectedTab) FontWeight.Bold else FontWeight.Normal
                    )
                }
            }
        }
    }
}

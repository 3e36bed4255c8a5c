/*
 * Defines the fixed list of six product categories, each with a name, a short description, an icon
 * and an accent colour, and the screen that shows them as tappable cards. BankListScreen uses the
 * same list for its filter chips. That makes what a card passes to onCategoryClick the value those
 * chips compare against. The screen holds no state: it turns each list entry into a row and
 * reports taps and the back arrow to its caller.
 */
package com.brarinix.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The order here is the order of the cards below and of BankListScreen's chips, so adding an entry
 * adds both a card and a chip at once.
 */
val categories = listOf(
    Category("credit_card", "Credit Card", "Cards with rewards and cashback", Icons.Filled.CreditCard, Color(0xFF1976D2)),
    Category("personal_loan", "Personal Loan", "Quick loans for personal needs", Icons.Filled.Person, Color(0xFF4CAF50)),
    Category("business_loan", "Business Loan", "Funds to grow your business", Icons.Filled.Business, Color(0xFFFF9800)),
    Category("home_loan", "Home Loan", "Loans for your dream home", Icons.Filled.Home, Color(0xFF9C27B0)),
    Category("savings_account", "Savings Account", "Open a savings account", Icons.Filled.AccountBalance, Color(0xFF009688)),
    Category("demat_account", "Demat Account", "Invest in stocks and funds", Icons.Filled.ShowChart, Color(0xFFE91E63))
)

/** Categories tab: one card per category; the back arrow calls onNavigateToHome. */
@Composable
fun CategoryScreen(onCategoryClick: (String) -> Unit, onNavigateToHome: () -> Unit) {
    // The Scaffold's inner padding goes on the list so the first card starts below the top bar,
    // and contentPadding adds 16dp inside the scrolling area.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Categories", color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold) },
                navigationIcon = {
                    IconButton(onClick = onNavigateToHome, content = ComposableSingletonsCategoryScreenKt.backIcon)
                }
            )
        },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        LazyColumn(
            Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Passes category.name, the same property BankListScreen's chips compare with
            // categoryName. When this tap leads there, the tapped category's chip therefore shows
            // as selected.
            items(categories) { category ->
                Card(
                    Modifier.fillMaxWidth().clickable { onCategoryClick(category.name) },
                    colors = CardDefaults.cardColors(containerColor = Color.White)
                ) {
                    Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The 48dp tile uses the accent colour at 15% alpha as its background and
                        // the full colour for the icon, so each category gets a light tile with a
                        // strong glyph in its own colour. The icon has no content description
                        // because the name beside it already labels the card.
                        Box(
                            Modifier.size(48.dp).background(category.accentColor.copy(alpha = 0.15f), RoundedCornerShape(12.dp)),
                            contentAlignment = Alignment.Center
                        ) { Icon(category.icon, contentDescription = null, tint = category.accentColor) }
                        Spacer(Modifier.width(16.dp))
                        // The name and description stack to the right of the tile, the name bold
                        // and the description small and grey.
                        Column {
                            Text(category.name, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                            Text(category.description, color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}

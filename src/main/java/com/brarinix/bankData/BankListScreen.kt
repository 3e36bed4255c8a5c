/*
 * Loads the products of the category named by categoryName and lists them as cards, with a row of
 * chips for every entry in categories above the list. A LaunchedEffect keyed on categoryName
 * fetches through getProductsByCategory and drives isLoading. The body then shows a spinner, an
 * empty message or the list, checked in that order. Picking a chip reloads nothing here: it calls
 * onCategoryChange, and a new categoryName coming back is what restarts the fetch. Tapping a card
 * and tapping its View button both call onBankSelected with that product.
 */
package com.brarinix.bankData

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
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
import com.brarinix.auth.Product
import com.brarinix.auth.getProductsByCategory
import com.brarinix.category.ProductImageView
import com.brarinix.category.categories
import com.brarinix.profilesection.BackTitleTopBar

/** Products of one category, with chips to switch to another category. */
@Composable
fun BankListScreen(
    categoryName: String,
    onBankSelected: (Product) -> Unit,
    onBackClick: () -> Unit,
    onNotificationClick: () -> Unit,
    agentCode: String,
    onCategoryChange: (String) -> Unit
) {
    // Neither state is keyed on categoryName, so both carry over when the category changes until
    // the effect below resets them.
    var products by remember { mutableStateOf<List<Product>>(emptyList()) }
    var isLoading by remember { mutableStateOf(true) }
    // LaunchedEffect restarts whenever categoryName changes and cancels a fetch still in flight,
    // so a late result for the old category cannot overwrite the new one.
    LaunchedEffect(categoryName) {
        // Raising isLoading first makes a category switch show the spinner instead of the previous
        // category's products while the new fetch runs.
        isLoading = true
        products = getProductsByCategory(categoryName)
        isLoading = false
    }
    Scaffold(
        topBar = { BackTitleTopBar(categoryName, onBackClick) },
        containerColor = Color(0xFFF5F5F5)
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            Row(
                Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // A chip is selected when its name equals categoryName exactly. Tapping the chip
                // that is already selected does nothing, so it never asks to reload the same
                // category.
                categories.forEach { c ->
                    FilterChip(
                        selected = c.name == categoryName,
                        onClick = { if (c.name != categoryName) onCategoryChange(c.name) },
                        label = { Text(c.name) }
                    )
                }
            }
            when {
                // Loading is checked before emptiness because products is empty both before the
                // first fetch ends and when the category really has none.
                isLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                products.isEmpty() -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("No products available in $categoryName", color = Color.Gray)
                }
                else -> LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    items(products) { product ->
                        Card(
                            Modifier.fillMaxWidth().clickable { onBankSelected(product) },
                            colors = CardDefaults.cardColors(containerColor = Color.White)
                        ) {
                            Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                                ProductImageView(product.imageUrl, product.name)
                                Spacer(Modifier.width(12.dp))
                                Column(Modifier.weight(1f)) {
                                    Text(product.name, color = Color(0xFF2C3E50), fontWeight = FontWeight.Bold)
                                    // The highlight line appears only when highlightText is
                                    // non-null and has visible characters.
                                    product.highlightText?.takeIf { it.isNotBlank() }?.let {
                                        Text(it, color = Color(0xFF1976D2), style = MaterialTheme.typography.bodySmall)
                                    }
                                    // joiningFee is shown as the server sent it, so an empty value
                                    // leaves just "Joining Fee: ".
                                    Text("Joining Fee: ${product.joiningFee}", color = Color.Gray, style = MaterialTheme.typography.bodySmall)
                                }
                                // The View button does exactly what a tap on the card itself does.
                                Button(onClick = { onBankSelected(product) }) { Text("View") }
                            }
                        }
                    }
                }
            }
        }
    }
}

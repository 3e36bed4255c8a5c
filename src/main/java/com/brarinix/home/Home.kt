/*
 * Builds the home tab as one LazyColumn: a greeting with an unread badge, a wallet card, banners,
 * a grid of quick actions, a row of featured products and testimonials. One LaunchedEffect loads
 * the unread count, banners and featured products, one after another, when the screen enters
 * composition, and each result recomposes its own section. Banners and products start as null,
 * which the screen treats as still loading and fills with placeholders. An empty list after
 * loading hides the banners or shows a no-products card. All navigation goes through callbacks,
 * and SessionManager is read only for the user id.
 */
package com.brarinix.home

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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ShowChart
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.brarinix.auth.Product
import com.brarinix.auth.SessionManager
import com.brarinix.auth.getAllFeaturedProducts
import com.brarinix.auth.getBanners
import com.brarinix.auth.getUnreadCount
import com.brarinix.category.ProductImageView

/**
 * Shared text colour for titles and values across this screen.
 */
private val dark = Color(0xFF2C3E50)

/**
 * The last value is what a tap passes to onCategoryClick, and here each one repeats the action's
 * title. Six actions give two rows of three.
 */
private val quickActions = listOf(
    QuickAction("Credit Card", Icons.Default.CreditCard, Color(0xFF1976D2), "Credit Card"),
    QuickAction("Personal Loan", Icons.Default.Person, Color(0xFF4CAF50), "Personal Loan"),
    QuickAction("Business Loan", Icons.Default.Business, Color(0xFFFF9800), "Business Loan"),
    QuickAction("Home Loan", Icons.Default.Home, Color(0xFF9C27B0), "Home Loan"),
    QuickAction("Savings Account", Icons.Default.AccountBalance, Color(0xFF009688), "Savings Account"),
    QuickAction("Demat Account", Icons.AutoMirrored.Filled.ShowChart, Color(0xFFE91E63), "Demat Account")
)

/**
 * Fixed testimonials shown at the end of the list. Nothing in this screen loads them from the
 * server.
 */
private val testimonials = listOf(
    Testimonial("Priya Sharma", "Financial Advisor", "Pune", "Earning from every approved card has never been easier."),
    Testimonial("Rahul Verma", "Insurance Agent", "Jaipur", "My clients get great offers and I track every lead in one place."),
    Testimonial("Anita Das", "Freelancer", "Kolkata", "Payouts are on time and the support team is very helpful.")
)

/** Home tab: greeting, wallet, banners, quick actions, featured products and testimonials. */
@Composable
fun HomeScreen(
    username: String,
    walletBalance: String,
    onNavigateToProfile: () -> Unit,
    onNavigateToWallet: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onCategoryClick: (String) -> Unit,
    onNavigateToBankDetails: (Product) -> Unit,
    onNavigateToCategories: () -> Unit,
    sessionManager: SessionManager
) {
    // For banners and products, null means not loaded yet, while an empty list means loaded with
    // nothing to show. unread starts at 0, so no badge appears until the count arrives.
    var unread by remember { mutableIntStateOf(0) }
    var banners by remember { mutableStateOf<List<Banner>?>(null) }
    var products by remember { mutableStateOf<List<Product>?>(null) }
    // Keyed on Unit, the effect runs once each time the screen enters composition, not on
    // recomposition. The three calls run in sequence, so a slow unread count also delays banners
    // and products.
    LaunchedEffect(Unit) {
        // The user id is turned into a string, and without an id an empty string is sent.
        unread = getUnreadCount(sessionManager.getUserId()?.toString() ?: "")
        banners = getBanners()
        products = getAllFeaturedProducts()
    }

    LazyColumn(
        Modifier.fillMaxSize().background(Color(0xFFF5F5F5)),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Tapping the greeting opens the profile. weight(1f) lets it take whatever width
                // the bell leaves.
                Text(
                    "Hello, $username",
                    Modifier.weight(1f).clickable(onClick = onNavigateToProfile),
                    color = dark, fontSize = 22.sp, fontWeight = FontWeight.Bold
                )
                // The badge draws only for a positive count: 3 shows "3", and 0 shows no badge at
                // all.
                BadgedBox(badge = {
                    if (unread > 0) Badge(containerColor = Color.Red, contentColor = Color.White) { Text("$unread") }
                }) {
                    IconButton(onClick = onNavigateToNotifications, content = ComposableSingletonsHomeScreenKt.notificationsIcon)
                }
            }
        }
        // The whole card is the tap target for onNavigateToWallet. walletBalance is shown exactly
        // as passed, with no formatting here.
        item {
            Card(
                Modifier.fillMaxWidth().clickable(onClick = onNavigateToWallet),
                colors = CardDefaults.cardColors(containerColor = Color.White)
            ) {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    ComposableSingletonsHomeScreenKt.walletIcon()
                    Spacer(Modifier.width(8.dp))
                    Text("Wallet Balance", Modifier.weight(1f), color = dark)
                    Text(walletBalance, color = dark, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        item {
            val list = banners
            if (list == null) {
                // While banners is null, a 140dp card holds the place. Once the list has loaded
                // empty, this item draws nothing.
                Card(Modifier.fillMaxWidth().height(140.dp), content = ComposableSingletonsHomeScreenKt.bannerLoadingContent)
            } else if (list.isNotEmpty()) {
                // Banners scroll sideways, each card fixed at 300 by 140dp.
                LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(list) { b ->
                        Card(Modifier.width(300.dp).height(140.dp)) {
                            Box(Modifier.fillMaxSize().background(Color(0xFF1976D2))) {
                                // The blue box shows on its own when imageUrl is empty and shows
                                // behind the image until it has loaded. The title is declared
                                // after the image, so it draws on top at the bottom-left.
                                if (b.imageUrl.isNotEmpty()) AsyncImage(
                                    model = b.imageUrl, contentDescription = b.title,
                                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop
                                )
                                Text(
                                    b.title, Modifier.align(Alignment.BottomStart).padding(12.dp),
                                    color = Color.White, fontWeight = FontWeight.Bold
                                )
                            }
                        }
                    }
                }
            }
        }
        item { Column {
            Text("Quick Actions", color = dark, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            // chunked(3) splits the six actions into two rows of three, and weight(1f) gives each
            // card an equal share of its row. A shorter last row, such as the single action left
            // over from seven, would stretch that card across the full width.
            quickActions.chunked(3).forEach { row ->
                Row(Modifier.padding(top = 12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    row.forEach { qa ->
                        Card(
                            Modifier.weight(1f).clickable { onCategoryClick(qa.categoryId) },
                            colors = CardDefaults.cardColors(containerColor = Color.White)
                        ) {
                            Column(
                                Modifier.fillMaxWidth().padding(12.dp),
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                Icon(qa.icon, contentDescription = null, tint = qa.color)
                                Text(qa.title, color = dark, fontSize = 12.sp)
                            }
                        }
                    }
                }
            }
        } }
        item { Column {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text("Featured Products", Modifier.weight(1f), color = dark, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                TextButton(onClick = onNavigateToCategories, content = ComposableSingletonsHomeScreenKt.viewAllButtonContent)
            }
            val list = products
            when {
                // While products is null, three placeholder items stand in for the cards.
                list == null -> LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    items(3, itemContent = ComposableSingletonsHomeScreenKt.productPlaceholderItem)
                }
                // A list that has loaded empty shows a single no-products card instead of the row.
                list.isEmpty() -> Card(Modifier.fillMaxWidth(), content = ComposableSingletonsHomeScreenKt.noFeaturedProductsContent)
                else -> LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // Featured cards are fixed at 300dp wide and scroll sideways like the banners.
                    items(list) { p ->
                        Card(Modifier.width(300.dp), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                            Column(Modifier.padding(16.dp)) {
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    ProductImageView(p.imageUrl, p.name)
                                    Column(Modifier.padding(start = 12.dp)) {
                                        Text(p.name, color = dark, fontWeight = FontWeight.Bold)
                                        Text(p.category, color = Color.Gray, fontSize = 13.sp)
                                    }
                                }
                                // The highlight shows whenever highlightText is non-null, blank
                                // text included.
                                p.highlightText?.let {
                                    Text(it, Modifier.padding(top = 8.dp), color = Color(0xFF4CAF50), fontSize = 13.sp)
                                }
                                // Only this button opens the details. The card itself has no click
                                // handler.
                                Button(
                                    onClick = { onNavigateToBankDetails(p) },
                                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                                    shape = RoundedCornerShape(12.dp),
                                    colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF1976D2)),
                                    content = ComposableSingletonsHomeScreenKt.viewDetailsButtonContent
                                )
                            }
                        }
                    }
                }
            }
        } }
        item { Text("Testimonials", color = dark, fontSize = 18.sp, fontWeight = FontWeight.Bold) }
        // Testimonials are direct items of the outer LazyColumn, one card each.
        items(testimonials) { t ->
            Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = Color.White)) {
                Column(Modifier.padding(16.dp)) {
                    // The message is wrapped in quotation marks.
                    Text("\"${t.message}\"", color = dark)
                    // The byline joins name, role and location with commas.
                    Text("${t.name}, ${t.role}, ${t.location}", Modifier.padding(top = 8.dp), color = Color.Gray, fontSize = 12.sp)
                }
            }
        }
    }
}

/*
 * Holds fixed pieces of home-screen UI as composable lambda values on one object, so callers can
 * pass the same instance as slot content to cards, buttons and lazy list items instead of writing
 * the lambda at each call site. None of the values reads state or parameters, so each always draws
 * the same thing. The two loading placeholders fill their parent and center a spinner.
 * productPlaceholderItem wraps productLoadingContent in a fixed-size card. The rest are an
 * empty-state column, two button labels and two standalone icons.
 */
package com.brarinix.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas used by the home screen.
object ComposableSingletonsHomeScreenKt {

    // Loading placeholder inside a card.
    internal val bannerLoadingContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // With no progress argument the spinner is indeterminate and keeps turning until the
            // caller swaps this content out.
            CircularProgressIndicator(color = Color(0xFF166ED9))
        }
    }

    // Content of the "View All" text button.
    internal val viewAllButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "View All",
            color = Color(0xFF1976D2),
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Icon(
            Icons.Default.ChevronRight,
            contentDescription = null,
            tint = Color(0xFF1976D2)
        )
    }

    /**
     * Same body as bannerLoadingContent but kept as a separate value. productPlaceholderItem
     * passes it as the content of each 300 by 280 dp card, and the Box fills that card so the
     * spinner sits at its center.
     */
    internal val productLoadingContent: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Uses the same colour as the banner spinner, so changing only one leaves the two
            // loading states mismatched.
            CircularProgressIndicator(color = Color(0xFF166ED9))
        }
    }

    // Loading card shown for each placeholder item in the products row.
    internal val productPlaceholderItem: @Composable LazyItemScope.(Int) -> Unit = { _ ->
        Card(
            modifier = Modifier.width(300.dp).height(280.dp),
            shape = RoundedCornerShape(16.dp),
            content = productLoadingContent
        )
    }

    // Empty state for featured products.
    internal val noFeaturedProductsContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth().padding(32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is fixed at 48 dp and has a null content description, so accessibility
            // services skip it and rely on the two texts below.
            Icon(
                Icons.Default.Info,
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = Color(0xFFFFA726)
            )
            // This 16 dp gap separates only the icon from the title. The two texts that follow sit
            // directly against each other.
            Spacer(modifier = Modifier.height(16.dp))
            // Uses the same dark colour as the notifications icon, and bold weight sets it apart
            // from the grey hint below.
            Text(
                "No Featured Products",
                color = Color(0xFF2C3E50),
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
            // Only this text sets center alignment. That matters when the hint wraps inside the
            // width left after the 32 dp padding.
            Text(
                "Check back soon for new products!",
                color = Color.Gray,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    // Content of the "View Details" button.
    internal val viewDetailsButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            "View Details",
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold
        )
    }

    /**
     * Unlike the button icons, this one has a content description, so accessibility services
     * announce it. It always draws at 20 dp in green.
     */
    internal val walletIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.AccountBalanceWallet,
            contentDescription = "Wallet",
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF4CAF50)
        )
    }

    /**
     * Drawn slightly larger than the wallet icon, at 24 dp, and announced to accessibility
     * services through its content description.
     */
    internal val notificationsIcon: @Composable () -> Unit = {
        Icon(
            Icons.Default.Notifications,
            contentDescription = "Notifications",
            modifier = Modifier.size(24.dp),
            tint = Color(0xFF2C3E50)
        )
    }
}

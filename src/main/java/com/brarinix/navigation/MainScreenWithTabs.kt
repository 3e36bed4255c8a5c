/*
 * Shows a bottom-tab main screen where an integer tab index picks which of five screens fills the
 * scaffold body. The index changes from the floating bottom bar or from Home's shortcut callbacks,
 * and each of these switches first copies the old index into previousTab. Detail pages leave the
 * tabs through string routes on navController. A bank product travels in the current back stack
 * entry's savedStateHandle, while a lead travels through the shared LeadViewModel.
 */
package com.brarinix.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.brarinix.auth.SessionManager
import com.brarinix.category.CategoryScreen
import com.brarinix.home.HomeScreen
import com.brarinix.home.WalletScreen
import com.brarinix.lead.LeadsDashboardScreen
import com.brarinix.lead.LeadViewModel
import com.brarinix.model.UserData
import com.brarinix.profilesection.ProfileScreen

@Composable
fun MainScreenWithTabs(
    userData: UserData,
    onLogout: () -> Unit,
    onStartKYC: () -> Unit,
    navController: NavHostController,
    onUserDataUpdate: (UserData) -> Unit = {},
    onViewIDCard: () -> Unit = {},
    leadsViewModel: LeadViewModel,
    sessionManager: SessionManager
) {
    // Tab indices: 0 Home, 1 Leads, 2 Categories, 3 Wallet, 4 Profile.
    var selectedTab by remember { mutableIntStateOf(0) }
    // Read only by CategoryScreen's onNavigateToHome, so "home" means the last tab before
    // switching. For example, going from Leads (1) to Categories via the bar sets previousTab to
    // 1, and onNavigateToHome then returns to Leads, not Home.
    var previousTab by remember { mutableIntStateOf(0) } // Store previous tab

    // The navigation bar inset plus the scaffold's paddingValues on the Box keep tab content clear
    // of the floating bottom bar.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .windowInsetsPadding(WindowInsets.navigationBars), // ✅ Don't touch edges,
        bottomBar = {
            FloatingBottomNavigation(
                selectedTab = selectedTab,
                onTabSelected = { newTab ->
                    previousTab = selectedTab // Store current tab before switching
                    selectedTab = newTab
                }
            )
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // This has no else branch, so an index outside 0..4 leaves the body empty.
            when (selectedTab) {
                // The wallet amount is prefixed with the rupee sign here, and sessionManager is
                // passed positionally as the last argument.
                0 -> HomeScreen(
                    username = userData.full_name,
                    walletBalance = "₹${userData.wallet_amount}",
                    onNavigateToProfile = {
                        previousTab = selectedTab
                        selectedTab = 4
                    },
                    onNavigateToWallet = {
                        previousTab = selectedTab
                        selectedTab = 3
                    },
                    onNavigateToNotifications = {
                        navController.navigate("notifications")
                    },
                    onCategoryClick = { categoryName ->
                        navController.navigate("bankList/$categoryName")
                    },
                    onNavigateToBankDetails = { selectedProduct ->
                        // Store selected product in navigation state
                        navController.currentBackStackEntry?.savedStateHandle?.set("selectedProduct", selectedProduct)
                        navController.navigate("bankDetails")
                    },
                    onNavigateToCategories = {
                        previousTab = selectedTab
                        selectedTab = 2
                    },
                    sessionManager
                )

                // selectLead runs before navigate so the shared view model already holds the lead
                // when lead_detail is composed.
                1 -> LeadsDashboardScreen(
                    onLeadClick = { lead ->
                        // Store lead in ViewModel and navigate
                        leadsViewModel.selectLead(lead)
                        navController.navigate("lead_detail")
                    },
                    sessionManager = sessionManager
                )
                // The category name is interpolated straight into the bankList route, the same way
                // as Home's onCategoryClick.
                2 -> CategoryScreen(
                    onCategoryClick = { categoryName ->
                        navController.navigate("bankList/$categoryName")
                    },
                    onNavigateToHome = {selectedTab = previousTab  }
                )

                // Gets the same sessionManager and userData as the parent. Bank accounts opens as
                // a separate route rather than a tab.
                3 -> WalletScreen(
                    sessionManager,
                    userData,
                    onBankAccountsClick = { navController.navigate("bank_accounts")}
                )
                // Logout and KYC are handed up to the caller unchanged, and Profile gets
                // navController for its own navigation.
                4 -> ProfileScreen(
                    userData = userData,
                    onStartKYC = onStartKYC,
                    onLogout = onLogout,
                    navController = navController,
                    onViewIDCard = onViewIDCard
                )
            }
        }
    }


}

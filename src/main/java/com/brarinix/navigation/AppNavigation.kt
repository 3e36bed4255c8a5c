/*
 * Builds the app's navigation graph as one composable NavHost that maps string routes to screens
 * and wires each screen's callbacks to navController. The state remembered at the top (the
 * signed-in user's data, a loading flag, an error message and a loaded flag) is created once and
 * shared by every route. As a result, all screens read the same user object, and the sign-up and
 * login screens share one loading/error pair. Auth actions hand these state holders to
 * registerUser or loginUser inside a coroutine. Chosen products travel between screens through the
 * savedStateHandle of the screen that picked them, which the next screen reads through
 * previousBackStackEntry.
 */
package com.brarinix.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.brarinix.auth.CreateAccountScreen
import com.brarinix.auth.LoginScreen
import com.brarinix.auth.Product
import com.brarinix.auth.SessionManager
import com.brarinix.bankData.ApplicationFormScreen
import com.brarinix.bankData.BankListScreen
import com.brarinix.category.FirebaseBankDetailsScreen
import com.brarinix.home.NotificationsScreen
import com.brarinix.lead.LeadDetailScreen
import com.brarinix.lead.LeadViewModel
import com.brarinix.model.UserData
import com.brarinix.profilesection.HelpSupportScreen
import com.brarinix.profilesection.IDCardScreen
import com.brarinix.profilesection.KYCScreens
import com.brarinix.profilesection.MyReferralsListScreen
import com.brarinix.profilesection.PrivacyPolicyScreen
import com.brarinix.profilesection.ReferralIncomeScreen
import com.brarinix.profilesection.ReferralScreen
import com.brarinix.profilesection.TransactionHistoryScreen
import com.brarinix.wallet.BankAccountsScreen
import kotlinx.coroutines.launch

/**
 * startDestination comes from the caller and must name one of the routes declared below, such as
 * "splash" or "main".
 */
@Composable
fun AppNavigation(
    navController: NavHostController,
    startDestination: String,
    sessionManager: SessionManager
) {

    // The scope is tied to AppNavigation's place in composition, so work launched from any route
    // survives that route being popped but is cancelled when AppNavigation itself leaves
    // composition.
    val scope = rememberCoroutineScope()
    // Null here means no user has been loaded or the user logged out; routes that need the user
    // show a placeholder while it is null.
    val userData = remember { mutableStateOf<UserData?>(null) }
    val isLoading = remember { mutableStateOf(false) }
    // Both the initial value and the reset before each auth attempt use the empty string, not
    // null.
    val errorMessage = remember { mutableStateOf<String?>("") }
    // Passed to the load, login and register helpers, and set back to false together with userData
    // on logout.
    val userDataLoaded = remember { mutableStateOf(false) }

    // ✅ Shared LeadViewModel across all tab screens
    val leadsViewModel: LeadViewModel = viewModel()

    NavHost(navController = navController, startDestination = startDestination) {

        // The session check happens only when the splash finishes, so the choice between main and
        // get_started reflects the session at that moment.
        composable("splash") {
            SplashScreen(onSplashComplete = {
                val destination = if (sessionManager.isUserLoggedIn()) "main" else "get_started"
                navController.navigate(destination) {
                    // Inclusive removes the splash entry itself, so pressing back from the next
                    // screen leaves the app instead of replaying the splash.
                    popUpTo("splash") { inclusive = true }
                }
            })
        }

        composable("get_started") {
            GetStartedScreen(
                onGetStartedClick = { navController.navigate("create_account") },
                onLoginClick = { navController.navigate("login") }
            )
        }

        composable("create_account") {
            CreateAccountScreen(
                onBackClick = { navController.popBackStack() },
                onCreateClick = { name, phone, email, password, referral ->
                    isLoading.value = true
                    errorMessage.value = ""
                    scope.launch {
                        // isLoading and errorMessage are already updated synchronously before this
                        // launch, so the screen shows progress at once; the helper receives the
                        // same state holders to update when it finishes.
                        registerUser(name, phone, email, password, referral, sessionManager, navController, userData, userDataLoaded, isLoading, errorMessage)
                    }
                },
                onLoginClick = { navController.navigate("login") },
                onGoogleClick = { },
                onAppleClick = { },
                isLoading = isLoading.value,
                errorMessage = errorMessage.value
            )
        }

        composable("login") {
            LoginScreen(
                onBackClick = { navController.popBackStack() },
                onLoginClick = { email, password ->
                    isLoading.value = true
                    errorMessage.value = ""
                    scope.launch {
                        // Same pattern as registration: loading is set and the error cleared
                        // first, then the helper runs in the shared scope.
                        loginUser(email, password, sessionManager, navController, userData, userDataLoaded, isLoading, errorMessage)
                    }
                },
                onSignupClick = { navController.navigate("create_account") },
                onForgotPasswordClick = { },
                isLoading = isLoading.value,
                errorMessage = errorMessage.value
            )
        }

        composable("main") {
            // The Unit key makes this run once each time the main entry enters composition, not on
            // every recomposition, so returning to main from another screen triggers a fresh load.
            LaunchedEffect(Unit) {
                loadUserData(sessionManager, userData, userDataLoaded, navController)
            }
            if (userData.value != null) {
                MainScreenWithTabs(
                    userData = userData.value!!,
                    onLogout = {
                        sessionManager.logout()
                        userData.value = null
                        userDataLoaded.value = false
                        navController.navigate("get_started") {
                            // popUpTo(0) with inclusive clears the whole back stack, so back from
                            // get_started cannot return to the logged-out main screen.
                            popUpTo(0) { inclusive = true }
                        }
                    },
                    onStartKYC = {
                        navController.navigate("kyc")
                    },
                    navController = navController,
                    onUserDataUpdate = { updated -> userData.value = updated },
                    onViewIDCard = {
                        navController.navigate("id_card")
                    },
                    leadsViewModel = leadsViewModel,
                    sessionManager = sessionManager
                )
            } else {
                // An empty grey box is shown until userData is filled in, so the tabs never render
                // without a user.
                Box(Modifier.fillMaxSize().background(Color(0xFFF5F5F5)))
            }
        }

        composable("notifications") {
            NotificationsScreen(
                onBackClick = { navController.popBackStack() },
                sessionManager = sessionManager
            )
        }

        composable("bank_accounts") {
            BankAccountsScreen(
                sessionManager = sessionManager,
                onBackClick = { navController.popBackStack() }
            )
        }

        composable("kyc") {
            KYCScreens(
                onBackClick = { navController.popBackStack() },
                onKycCompleted = {
                    scope.launch { completeKyc(sessionManager, userData) }
                    navController.popBackStack()
                },
                sessionManager = sessionManager
            )
        }

        composable("id_card") {
            val user = userData.value
            if (user != null) {
                IDCardScreen(
                    userData = user,
                    onBackClick = { navController.popBackStack() }
                )
            } else {
                // Nothing in this route loads the user, so the spinner stays until some other code
                // fills userData.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }

        composable(
            route = "bankList/{categoryName}",
            arguments = listOf(navArgument("categoryName") { type = NavType.StringType })
        ) { backStackEntry ->
            val categoryName = backStackEntry.arguments?.getString("categoryName") ?: ""
            // Without a loaded user the agent code is empty here, unlike the fixed fallback used
            // by the detail and form routes.
            val agentCode = userData.value?.agent_code ?: ""
            // The product is stored on this bankList entry, which is why bankDetails reads it from
            // previousBackStackEntry. A category change pushes a new bankList entry on top instead
            // of replacing this one.
            BankListScreen(
                categoryName = categoryName,
                onBankSelected = { product: Product ->
                    navController.currentBackStackEntry?.savedStateHandle?.set("selectedProduct", product)
                    navController.navigate("bankDetails")
                },
                onBackClick = { navController.popBackStack() },
                onNotificationClick = { },
                agentCode = agentCode,
                onCategoryChange = { newCategory ->
                    navController.navigate("bankList/$newCategory")
                }
            )
        }

        composable("lead_detail") {
            val leadItem = leadsViewModel.selectedLead
            // If no lead has been selected in the shared view model, this route draws nothing at
            // all.
            if (leadItem != null) {
                LeadDetailScreen(
                    lead = leadItem,
                    onBackClick = {
                        leadsViewModel.clearSelection()
                        navController.popBackStack()
                    }
                )
            }
        }

        composable("bankDetails") {
            // The product is read from the entry just below, normally bankList; reaching this
            // route from anywhere else leaves product null and shows the message below.
            val previousBackStackEntry = navController.previousBackStackEntry
            val product = previousBackStackEntry?.savedStateHandle?.get<Product>("selectedProduct")
            if (product != null) {
                // When no user is loaded, a fixed fallback code is passed instead of an empty
                // string.
                val agentCode = userData.value?.agent_code ?: "MLW00000000"
                // On apply, the product is copied onto this bankDetails entry so applicationForm
                // finds it one level down, following the same hand-off rule.
                FirebaseBankDetailsScreen(
                    product = product,
                    onApplyClick = {
                        navController.currentBackStackEntry?.savedStateHandle?.set("selectedProduct", product)
                        navController.navigate("applicationForm")
                    },
                    onBackClick = { navController.popBackStack() },
                    onNotificationClick = { },
                    agentCode = agentCode
                )
            } else {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Product not found")
                }
            }
        }

        composable("referrals") {
            ReferralScreen(
                onBackClick = { navController.popBackStack() },
                onMyReferralsClick = { navController.navigate("my_referrals_list") },
                onReferralIncomeClick = { navController.navigate("referral_income") },
                sessionManager = sessionManager
            )
        }

        composable("my_referrals_list") {
            MyReferralsListScreen(
                sessionManager = sessionManager,
                onBackClick = { navController.popBackStack() }
            )
        }

        composable("referral_income") {
            ReferralIncomeScreen(
                sessionManager = sessionManager,
                onBackClick = { navController.popBackStack() }
            )
        }

        composable("help_support") {
            // Missing user fields are passed as empty strings, so the help screen opens even
            // before the user data has loaded.
            val user = userData.value
            HelpSupportScreen(
                onBackClick = { navController.popBackStack() },
                userName = user?.full_name ?: "",
                userEmail = user?.email ?: "",
                userPhone = user?.phone ?: "",
                sessionManager = sessionManager
            )
        }

        composable("privacy_policy") {
            PrivacyPolicyScreen(onBackClick = { navController.popBackStack() })
        }

        composable("transaction_history") {
            TransactionHistoryScreen(
                sessionManager = sessionManager,
                onBackClick = { navController.popBackStack() }
            )
        }

        composable("applicationForm") {
            val previousBackStackEntry = navController.previousBackStackEntry
            // The product is expected on the bankDetails entry directly below, which stored it
            // when apply was pressed.
            val product = previousBackStackEntry?.savedStateHandle?.get<Product>("selectedProduct")
            if (product != null) {
                val agentCode = userData.value?.agent_code ?: "MLW00000000"
                ApplicationFormScreen(
                    product = product,
                    onBackClick = { navController.popBackStack() },
                    onSubmitClick = {
                        navController.navigate("main") {
                            // Inclusive pops the existing main entry and everything above it
                            // (bankList, bankDetails and this form) before pushing a new main.
                            // That new entry re-runs the user data load in its LaunchedEffect.
                            popUpTo("main") { inclusive = true }
                        }
                    },
                    agentCode = agentCode,
                    sessionManager = sessionManager
                )
            } else {
                // Shown when the form is reached without a product on the previous entry, for
                // example if the stack below it changed.
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text("Product not found. Please try again.")
                }
            }
        }
    }
}

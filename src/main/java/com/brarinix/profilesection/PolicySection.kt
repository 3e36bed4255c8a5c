/*
 * Holds the privacy policy as a fixed list of numbered sections and renders it as a scrolling
 * screen. getPrivacyPolicySections builds the list, and PrivacyPolicyScreen remembers it and lays
 * it out in a LazyColumn: a gradient header, then one PolicySectionCard per section, then a footer
 * panel. The screen defines its palette locally and passes the colors into each card, so the cards
 * depend only on their arguments. The caller handles navigation through onBackClick, the screen's
 * only parameter.
 */
package com.brarinix.profilesection

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Security
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// ==================== Data Class ====================
data class PolicySection(
    val number: String,
    val title: String,
    val content: String
)

/**
 * Builds a new list on every call, and list order is screen order because the LazyColumn reads it
 * by index. Section numbers are hand-written strings, not derived from position, so reordering or
 * inserting a section means renumbering by hand. Each body is a raw string that Text shows as
 * written, keeping blank lines and bullet characters; the last body ends with a line break, so its
 * card's text ends with an empty line.
 */
fun getPrivacyPolicySections(): List<PolicySection> = listOf(
    PolicySection(
        number = "1",
        title = "Information We Collect",
        content = """We may collect the following information from you to provide our services efficiently:

• Personal Information: Name, date of birth, gender, address, phone number, email ID, etc.
• KYC Documents: Aadhaar, PAN, Voter ID, Driving License, Passport, etc.
• Financial Information: Bank account details, income proof, credit score, business details (for MSMEs), etc.
• Usage Data: Device information, IP address, location, browsing activity, etc."""
    ),
    PolicySection(
        number = "2",
        title = "How We Use Your Information",
        content = """To process applications for Credit Cards, Personal & Business Loans, Home Loans, Loan Against Property, Education Loans, Auto Loans, Savings Accounts, Demat Accounts, Microfinance, Group Loans, Private Funding, and related financial services.

• To verify identity and assess financial eligibility
• To provide customer support and transaction updates
• To send service-related notifications and alerts
• To improve platform security, analytics, and user experience
• To comply with legal, regulatory, and RBI requirements"""
    ),
    PolicySection(
        number = "3",
        title = "Data Sharing & Third Parties",
        content = """Your data may be securely shared with:

• Partner Banks and NBFCs for service processing
• Credit bureaus for credit assessment and verification
• Technology, cloud, and analytics service providers
• Government or regulatory authorities when legally required

Note: We do not sell, rent, or trade your personal data to third parties."""
    ),
    PolicySection(
        number = "4",
        title = "Data Security",
        content = """We implement industry-standard security measures, including:

• SSL encryption for secure data transmission
• Secure servers, cloud infrastructure, and firewalls
• Restricted and role-based access to sensitive information

While we take all reasonable precautions, users are advised to protect their login credentials and personal devices."""
    ),
    PolicySection(
        number = "5",
        title = "Your Rights",
        content = """You have the right to:

• Access and update your personal information
• Opt out of promotional communications
• Request data deletion, subject to legal and regulatory obligations

To exercise these rights, please contact us at support@acmefinance.example"""
    ),
    PolicySection(
        number = "6",
        title = "Data Retention & Account Deletion",
        content = """We retain your personal and financial data only as long as necessary to provide our services and comply with statutory legal or regulatory obligations. 

If you wish to delete your account or request that we no longer use your information, you can use the 'Delete Account' option within the app settings or contact us directly. Please note that certain transactional and KYC data may be retained for a legally mandated period under applicable financial regulations."""
    ),
    PolicySection(
        number = "7",
        title = "Cookies and Tracking",
        content = """We use cookies and similar technologies to improve functionality, analyze performance, and enhance user experience. You can control cookie preferences through your browser settings."""
    ),
    PolicySection(
        number = "8",
        title = "Policy Updates",
        content = """This Privacy Policy may be updated periodically. Any changes will be published on our official website. Continued use of our services constitutes acceptance of the updated policy."""
    ),
    PolicySection(
        number = "9",
        title = "Contact & Office Details",
        content = """For privacy-related queries or concerns, you may contact us at:

📧 Email: support@acmefinance.example

🏢 Registered Office:
12, Sample Tower, 
Example Road, Sample City, 000000
"""
    )
)

/**
 * Builds the full policy page inside a Scaffold whose top bar holds the title and a back button;
 * onBackClick is called only when that icon button is tapped.
 */
@Composable
fun PrivacyPolicyScreen(onBackClick: () -> Unit) {
    // remember keeps the list built on first composition, so recompositions reuse the same nine
    // sections instead of rebuilding them; the list is rebuilt if the screen leaves composition
    // and returns.
    val sections = remember { getPrivacyPolicySections() }
    // These palette values are recreated on each recomposition as plain values; brandBlue and
    // accentGold are also handed to every PolicySectionCard, so changing them here restyles the
    // cards too.
    val brandBlue = Color(0xFF1A3C6E)
    val brandLightBlue = Color(0xFF2E6DB4)
    val accentGold = Color(0xFFF5A623)
    val surfaceColor = Color(0xFFF8FAFF)
    // White is passed as every card's container color, set against surfaceColor behind the list.
    val cardColor = Color.White

    // containerColor fills the area behind the list, and the paddingValues the Scaffold supplies
    // are applied to the LazyColumn so the first item starts below the top bar instead of under
    // it; the 32 dp bottom content padding leaves room after the footer.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text("Privacy Policy", color = Color.White, fontWeight = FontWeight.Bold)
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        // The auto-mirrored arrow flips in right-to-left layouts, and the "Back"
                        // description is the label accessibility services read for the button.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back",
                            tint = Color.White,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = brandBlue)
            )
        },
        containerColor = surfaceColor
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(paddingValues),
            contentPadding = PaddingValues(bottom = 32.dp)
        ) {
            // ── Header ────────────────────────────────────────────────────
            item {
                // The gradient runs top to bottom from brandBlue to brandLightBlue; background
                // comes before padding in the chain, so the gradient also fills the 24 dp padded
                // border.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                colors = listOf(brandBlue, brandLightBlue)
                            )
                        )
                        .padding(24.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        // A null contentDescription marks the shield icon as decorative, so
                        // accessibility services skip it.
                        Icon(
                            imageVector = Icons.Default.Security,
                            contentDescription = null,
                            tint = accentGold,
                            modifier = Modifier.size(52.dp)
                        )
                        Spacer(Modifier.height(12.dp))
                        Text(
                            text = "Acme Finance",
                            color = Color.White,
                            fontSize = 22.sp,
                            fontWeight = FontWeight.ExtraBold,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(6.dp))
                        // The tagline uses white at 0.85 alpha, so it reads slightly dimmer than
                        // the title above it.
                        Text(
                            text = "Your privacy is our commitment.",
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center
                        )
                        Spacer(Modifier.height(16.dp))
                        // A full-width panel of white at 0.15 alpha with 12 dp rounded corners;
                        // its inner content comes from policyIntroText, not from this block.
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(12.dp),
                            color = Color.White.copy(alpha = 0.15f),
                            content = policyIntroText
                        )
                    }
                }
            }

            // Adds one list item whose content is policyItemSpacer between the header and the
            // cards; after it, items(sections.size) creates one lazily composed item per section,
            // fetched by index, so only cards near the viewport are composed.
            item(content = policyItemSpacer)

            // ── Individual Sections ───────────────────────────────────────
            items(sections.size) { index ->
                PolicySectionCard(
                    section = sections[index],
                    brandBlue = brandBlue,
                    accentGold = accentGold,
                    cardColor = cardColor
                )
            }

            // ── Footer ────────────────────────────────────────────────────
            item {
                // Puts an 8 dp gap above the footer panel.
                Spacer(Modifier.height(8.dp))
                // The padding sits outside the Surface, so the rounded brandBlue panel is inset 16
                // dp on each side, the same inset the cards use.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    shape = RoundedCornerShape(16.dp),
                    color = brandBlue
                ) {
                    Column(
                        modifier = Modifier.padding(20.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A 20 sp line height on 13 sp text spaces out the wrapped lines of the
                        // centered closing statement.
                        Text(
                            text = "Acme Finance ensures your data remains secure and handled with the highest standards of trust and responsibility.",
                            color = Color.White.copy(alpha = 0.9f),
                            fontSize = 13.sp,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                        Spacer(Modifier.height(8.dp))
                        // The small notice line uses accentGold, the same accent as the header
                        // icon and the card dividers.
                        Text(
                            text = "© 2026 Acme Finance. All rights reserved.",
                            color = accentGold,
                            fontSize = 11.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one section as an elevated card: a numbered badge and title row, a short gold divider,
 * then the body text. All colors come from the caller except the fixed body text color.
 */
@Composable
private fun PolicySectionCard(
    section: PolicySection,
    brandBlue: Color,
    accentGold: Color,
    cardColor: Color
) {
    // Only horizontal padding is set, so the card spans the list width minus 16 dp per side; the 3
    // dp elevation gives the shadow.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = cardColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ) {
        Column(
            modifier = Modifier.padding(18.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Section title row
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The badge is a 34 dp square; clip comes before background in the chain, so the
                // brandBlue fill takes the 8 dp rounded shape instead of square corners.
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(RoundedCornerShape(8.dp))
                        .background(brandBlue),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = section.number,
                        color = Color.White,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives the title all the row width left after the 34 dp badge and the
                // 12 dp spacer, so a long title wraps inside the card instead of pushing past its
                // edge.
                Text(
                    text = section.title,
                    color = brandBlue,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.weight(1f)
                )
            }

            Spacer(Modifier.height(10.dp))
            // fillMaxWidth(0.4f) limits the divider to 40% of the column's inner width, drawn 1 dp
            // thick in accentGold at half opacity, with 10 dp spacers above and below.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(0.4f),
                thickness = 1.dp,
                color = accentGold.copy(alpha = 0.5f)
            )
            Spacer(Modifier.height(10.dp))

            // Shows the section body with its newlines and bullet characters intact, at a 21 sp
            // line height over 13 sp text.
            Text(
                text = section.content,
                color = Color(0xFF444444),
                fontSize = 13.sp,
                lineHeight = 21.sp
            )
        }
    }
}

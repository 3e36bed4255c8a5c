/*
 * Holds fixed composable lambdas for one screen: top-bar back and share icons, styled section
 * headers and gaps for a lazy list, two button bodies, a share icon, two plain button labels, and
 * a bilingual notice with icon and title. Each is a val in one object, so it is built once and
 * every caller passes the same instance. The receiver of each lambda decides where it fits:
 * LazyItemScope ones go in lazy-list item blocks, RowScope ones in row-shaped content such as
 * button bodies, and receiverless ones in any slot taking a plain composable.
 */
package com.brarinix.category

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsFirebaseBankDetailsScreenKt {

    /**
     * Passes no tint, so the arrow takes the ambient content color, unlike the back arrow in the
     * category singletons, which fixes its own.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    /**
     * Keeps a content description because the icon stands alone with no text beside it to name the
     * action.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share",
        )
    }

    /**
     * Shares padding, color, size and weight with the Benefits and Eligibility Criteria headers,
     * so a style change has to be made in all three.
     */
    internal val keyFeaturesHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Key Features",
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Same 16dp gap as benefitsSpacer; the two are separate values, so changing one leaves the
     * other as is.
     */
    internal val featuresSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }

    internal val benefitsHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Benefits",
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val benefitsSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(16.dp)
        )
    }

    internal val eligibilityHeader: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Eligibility Criteria",
            modifier = Modifier.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Leaves 80dp of empty space after the last list item, five times the 16dp section gaps.
     */
    internal val bottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier.height(80.dp)
        )
    }

    /**
     * Icon, 10dp gap, then text; the icon has a null description because the text next to it
     * already names the action.
     */
    internal val shareNowButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
        )
        Spacer(
            modifier = Modifier.width(10.dp)
        )
        Text(
            text = "Share Now",
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    /**
     * Reverses the share layout, text before arrow, and is smaller: 14sp text and an 18dp icon
     * against 16sp and 20dp.
     */
    internal val applyNowButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            text = "Apply Now",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(
            modifier = Modifier.width(8.dp)
        )
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
    }

    /**
     * Sets its own tint rather than inheriting the content color like the other icons in this
     * object.
     */
    internal val shareRowIcon: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Color(0xFF1976D2),
        )
    }

    /**
     * Carries the English and Hindi labels in one string and sets no style, so it takes the
     * surrounding text defaults.
     */
    internal val continueButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Continue / जारी रखें",
        )
    }

    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = "Cancel",
        )
    }

    /**
     * Fixed tint and 48dp size; a null description leaves the title below to convey the message.
     */
    internal val noticeIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = Color(0xFFFF9800),
        )
    }

    internal val noticeTitle: @Composable () -> Unit = {
        Text(
            text = "Important Notice",
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    internal val noticeText: @Composable () -> Unit = {
        Column {
            Text(
                text = "Only your customer is allowed to fill out their own application.",
                color = Color(0xFF2C3E50),
                fontSize = 14.sp,
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            Text(
                text = "If the same IP address is detected across multiple applications, your lead will be rejected by bank.",
                color = Color(0xFF2C3E50),
                fontSize = 14.sp,
            )
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            // Framed by 12dp spacers on both sides to split the English text from the Hindi.
            HorizontalDivider()
            Spacer(
                modifier = Modifier.height(12.dp)
            )
            Text(
                text = "केवल आपका ग्राहक ही अपना आवेदन फॉर्म भर सकता है।",
                color = Color(0xFF546E7A),
                fontSize = 13.sp,
            )
            // The Hindi pair is set 8dp apart, tighter than the 12dp used between the English
            // lines.
            Spacer(
                modifier = Modifier.height(8.dp)
            )
            Text(
                text = "अगर एक ही IP पता कई आवेदनों में पाया जाता है, तो आपका लीड बैंक द्वारा रिजेक्ट कर दिया जाएगा।",
                color = Color(0xFF546E7A),
                fontSize = 13.sp,
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            // Sits 16dp below the Hindi text; the two instruction lines have no spacer between
            // them, so they stack directly.
            Text(
                text = "Turn airplane mode on and then off",
                color = Color(0xFF4CAF50),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            Text(
                text = "एयरप्लेन मोड को पहले ऑन करें और फिर ऑफ करें।",
                color = Color(0xFF4CAF50),
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
        }
    }
}

package com.brarinix.category

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Every lambda here captures nothing, so each is built once and shared. Content that needs screen
 * state cannot live in this object.
 */
internal object `ComposableSingletons$FirebaseBankDetailsScreenKt` {

    /**
     * No tint is given, so the icon takes the content colour of the slot it is placed in.
     */
    internal val `lambda$1133508986`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }

    internal val `lambda$876171953`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Share,
            contentDescription = "Share",
        )
    }

    /**
     * Needs a LazyItemScope receiver, so it can only be used as a lazy list item. The three
     * section headers share this style, so change them together.
     */
    internal val `lambda$-1017511828`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Key Features",
            modifier = Modifier.Companion.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
    }

    internal val `lambda$1658319637`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.Companion.height(16.dp)
        )
    }

    internal val `lambda$1404241931`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Benefits",
            modifier = Modifier.Companion.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
    }

    internal val `lambda$-214893900`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.Companion.height(16.dp)
        )
    }

    internal val `lambda$-468971606`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Eligibility Criteria",
            modifier = Modifier.Companion.padding(
                vertical = 8.dp
            ),
            color = Color(0xFF2C3E50),
            fontSize = 20.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
    }

    /**
     * At 80.dp this gap is five times the 16.dp gap between sections.
     */
    internal val `lambda$-531497689`: @Composable LazyItemScope.() -> Unit = {
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.Companion.height(80.dp)
        )
    }

    /**
     * The icon has no description because the "Share Now" text next to it already labels the row
     * for screen readers.
     */
    internal val `lambda$1294758214`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Share,
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.Companion.width(10.dp)
        )
        androidx.compose.material3.Text(
            text = "Share Now",
            fontSize = 16.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
    }

    /**
     * The label comes before the arrow. The AutoMirrored icon flips in right-to-left layouts, so
     * it still points forward.
     */
    internal val `lambda$3371087`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Apply Now",
            fontSize = 14.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.Companion.width(8.dp)
        )
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.AutoMirrored.Filled.ArrowForward,
            contentDescription = null,
            modifier = Modifier.Companion.size(18.dp),
        )
    }

    internal val `lambda$-2145081658`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Share,
            contentDescription = null,
            modifier = Modifier.Companion.size(20.dp),
            tint = Color(0xFF1976D2),
        )
    }

    /**
     * One label holds both the English and the Hindi text, so neither language shows alone.
     */
    internal val `lambda$-800733684`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Continue / जारी रखें",
        )
    }

    internal val `lambda$-884699107`: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Text(
            text = "Cancel",
        )
    }

    /**
     * The description is null because the "Important Notice" title gives the meaning.
     */
    internal val `lambda$110486809`: @Composable () -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Filled.Warning,
            contentDescription = null,
            modifier = Modifier.Companion.size(48.dp),
            tint = Color(0xFFFF9800),
        )
    }

    internal val `lambda$254896504`: @Composable () -> Unit = {
        androidx.compose.material3.Text(
            text = "Important Notice",
            fontSize = 20.sp,
            fontWeight = FontWeight.Companion.Bold,
        )
    }

    /**
     * The English paragraphs come first. The Hindi paragraphs below say the same things, so edit
     * both together.
     */
    internal val `lambda$399306199`: @Composable () -> Unit = {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.Companion,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Companion.Start,
        ) {
            androidx.compose.material3.Text(
                text = "Only your customer is allowed to fill out their own application.",
                color = Color(0xFF2C3E50),
                fontSize = 14.sp,
            )
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.Companion.height(12.dp)
            )
            androidx.compose.material3.Text(
                text = "If the same IP address is detected across multiple applications, your lead will be rejected by bank.",
                color = Color(0xFF2C3E50),
                fontSize = 14.sp,
            )
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.Companion.height(12.dp)
            )
            // The divider marks where the English block ends and the Hindi block begins.
            androidx.compose.material3.HorizontalDivider()
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.Companion.height(12.dp)
            )
            // The Hindi text uses a smaller size and a lighter grey than the English, so it reads
            // as the secondary language.
            androidx.compose.material3.Text(
                text = "केवल आपका ग्राहक ही अपना आवेदन फॉर्म भर सकता है।",
                color = Color(0xFF546E7A),
                fontSize = 13.sp,
            )
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.Companion.height(8.dp)
            )
            androidx.compose.material3.Text(
                text = "अगर एक ही IP पता कई आवेदनों में पाया जाता है, तो आपका लीड बैंक द्वारा रिजेक्ट कर दिया जाएगा।",
                color = Color(0xFF546E7A),
                fontSize = 13.sp,
            )
            androidx.compose.foundation.layout.Spacer(
                modifier = Modifier.Companion.height(16.dp)
            )
            // There is no spacer between the two instruction lines, so they read as one
            // English–Hindi pair. Both use the same green to set them apart from the notice text.
            androidx.compose.material3.Text(
                text = "Turn airplane mode on and then off",
                color = Color(0xFF4CAF50),
                fontSize = 13.sp,
                fontWeight = FontWeight.Companion.Medium,
            )
            androidx.compose.material3.Text(
                text = "एयरप्लेन मोड को पहले ऑन करें और फिर ऑफ करें।",
                color = Color(0xFF4CAF50),
                fontSize = 13.sp,
                fontWeight = FontWeight.Companion.Medium,
            )
        }
    }
}

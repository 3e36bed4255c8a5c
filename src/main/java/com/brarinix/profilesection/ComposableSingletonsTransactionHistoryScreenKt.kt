/*
 * Keeps two composable lambdas in one object, so each is created once and shared by all callers: a
 * back-arrow icon and an empty spacer for lazy lists.
 */
package com.brarinix.profilesection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsTransactionHistoryScreenKt {
    internal val transactionBackIcon: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }

    /**
     * The LazyItemScope receiver means this is passed as a lazy list item's content, adding 80dp
     * of empty height there.
     */
    internal val transactionSpacer: @Composable LazyItemScope.() -> Unit = @Composable {
        Spacer(modifier = Modifier.height(80.dp))
    }
}

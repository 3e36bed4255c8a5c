/*
 * Holds two composable icon lambdas as fields of a singleton object, so each caller reuses the
 * same lambda instance to draw a back arrow or a copy icon. Both pass a null content description.
 */
package com.brarinix.lead

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object ComposableSingletonsLeadDetailScreenKt {

	@JvmField
	val backIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.AutoMirrored.Filled.ArrowBack,
			contentDescription = null,
			tint = Color(0xFF1A1A2E)
		)
	}

	/**
	 * Takes no parameters, so its 18 dp size and tint are the same for every caller.
	 */
	@JvmField
	val copyIcon: @Composable () -> Unit = {
		Icon(
			imageVector = Icons.Default.ContentCopy,
			contentDescription = null,
			modifier = Modifier.size(18.dp),
			tint = Color(0xFF3B6EF8)
		)
	}
}

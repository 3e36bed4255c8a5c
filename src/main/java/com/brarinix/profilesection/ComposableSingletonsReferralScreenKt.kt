/*
 * Holds four composable lambdas as fields of one object, so each is created once and every caller
 * shares the same instance. The title and back icon take no receiver. The copy icon and button
 * label need a RowScope receiver, so they fit only row content slots, such as a button's content.
 */
package com.brarinix.profilesection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

object ComposableSingletonsReferralScreenKt {
    internal val referralTitle: (@Composable () -> Unit) = @Composable {
        Text(text = "My Referrals", fontWeight = FontWeight.Bold)
    }
    
    internal val backIcon: (@Composable () -> Unit) = @Composable {
        Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
    }
    
    /**
     * Size and white tint are fixed here, so callers cannot change them through this lambda.
     */
    internal val copyIcon: (@Composable RowScope.() -> Unit) = @Composable { 
        Icon(
            imageVector = Icons.Default.ContentCopy, 
            contentDescription = "Copy", 
            modifier = Modifier.size(22.dp), 
            tint = Color.White
        ) 
    }
    
    /**
     * Colour, size and spacing are literal values rather than theme values, so theme changes leave
     * this label as it is.
     */
    internal val referNowButtonText: (@Composable RowScope.() -> Unit) = @Composable {
        Text(
            "REFER NOW", 
            color = Color(0xFF4527A0), 
            fontSize = 15.sp, 
            fontWeight = FontWeight.ExtraBold, 
            letterSpacing = 0.5.sp
        )
    }
}

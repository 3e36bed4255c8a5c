/*
 * Shows a product thumbnail clipped to a rounded square, picking a source from the prefix of the
 * image string. Inline base64 images are decoded once per distinct string and kept across
 * recompositions. Network addresses go through Coil, which shows a grey box with a spinner while
 * loading. A failed decode, a failed load or an unrecognised string all end in the same letter
 * box. Every path uses one sized and clipped modifier, so each result takes the same bounds.
 */
package com.brarinix.category

import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest

/**
 * Product image composable.
 * — data:image (base64 URIs): decoded manually into a Bitmap.
 * — http/https URLs: SubcomposeAsyncImage with disk cache disabled.
 * — empty / unknown scheme: single-char fallback box.
 */
@Composable
fun ProductImageView(
    imageUrl: String,
    productName: String,
    size: Dp = 56.dp,
    cornerRadius: Dp = 12.dp,
    fallbackColor: Color = Color(0xFF1976D2)
) {
    val shape = RoundedCornerShape(cornerRadius)
    // Size is applied before clip, so the rounded shape is cut from the final square; the loading,
    // error and fallback boxes reuse this modifier.
    val baseModifier = Modifier.size(size).clip(shape)

    when {
        /* ── Base64 data URI ──────────────────────────────────────── */
        imageUrl.startsWith("data:image") -> {
            // Keyed on imageUrl, so decoding runs again only when the string changes. Invalid
            // base64 throws inside runCatching and becomes null, and undecodable bytes make
            // decodeByteArray return null, so both cases lead to FallbackBox.
            val bitmap = remember(imageUrl) {
                runCatching {
                    // If the string has no "base64," marker, substringAfter returns the whole
                    // string, and decoding most likely fails into the fallback.
                    val b64 = imageUrl.substringAfter("base64,")
                    val bytes = Base64.decode(b64, Base64.DEFAULT)
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                }.getOrNull()
            }
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = productName,
                    modifier = baseModifier,
                    contentScale = ContentScale.Crop
                )
            } else {
                FallbackBox(productName, baseModifier, fallbackColor)
            }
        }

        /* ── Network URL — disk cache disabled ── */
        imageUrl.startsWith("http://") || imageUrl.startsWith("https://") -> {
            val context = LocalContext.current
            // Only the disk cache is turned off, and the memory cache keeps Coil's default.
            // allowHardware(false) asks for software bitmaps.
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .crossfade(true)
                    .diskCachePolicy(CachePolicy.DISABLED)
                    .allowHardware(false)
                    .build(),
                contentDescription = productName,
                modifier = baseModifier,
                loading = {
                    Box(
                        modifier = baseModifier.background(Color(0xFFE0E0E0)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner scales with the thumbnail: at the default 56.dp it is
                        // 22.4.dp wide.
                        CircularProgressIndicator(
                            modifier = Modifier.size(size * 0.4f),
                            color = fallbackColor,
                            strokeWidth = 2.dp
                        )
                    }
                },
                error = {
                    FallbackBox(productName, baseModifier, fallbackColor)
                },
                contentScale = ContentScale.Crop
            )
        }

        /* ── Empty or unknown scheme ──────────────────────────────── */
        else -> FallbackBox(productName, baseModifier, fallbackColor)
    }
}

@Composable
private fun FallbackBox(name: String, modifier: Modifier, color: Color) {
    // The background is added after the caller's clip, so the colour fills only the rounded shape.
    Box(
        modifier = modifier.background(color),
        contentAlignment = Alignment.Center
    ) {
        // Shows the name's first character in upper case, so "apple" gives "A", and an empty name
        // gives "?".
        Text(
            text = name.firstOrNull()?.uppercaseChar()?.toString() ?: "?",
            color = Color.White,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

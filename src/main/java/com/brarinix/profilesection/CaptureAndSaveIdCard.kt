/*
 * Sets isDownloading to true before waiting on the capture, so observers see the busy state while
 * it runs. The result is stored in capturedBitmap as an Android Bitmap, and a failed capture makes
 * await throw before capturedBitmap changes.
 */
package com.brarinix.profilesection

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.captureAndSaveIdCard(
    captureController: CaptureController,
    isDownloading: MutableState<Boolean>,
    capturedBitmap: MutableState<Bitmap?>
) {
    isDownloading.value = true
    val bitmap = captureController.captureAsync().await()
    capturedBitmap.value = bitmap.asAndroidBitmap()
}

/*
 * Suspends until the controller's capture of its composable finishes, then stores the result,
 * converted to an Android Bitmap, in capturedBitmap; a failed capture throws from await.
 */
package com.brarinix.profilesection

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.asAndroidBitmap
import dev.shreyaspatil.capturable.controller.CaptureController
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.captureIdCardBitmap(
    captureController: CaptureController,
    capturedBitmap: MutableState<Bitmap?>
) {
    val bitmap = captureController.captureAsync().await()
    capturedBitmap.value = bitmap.asAndroidBitmap()
}

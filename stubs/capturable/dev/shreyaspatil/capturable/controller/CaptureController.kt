// Stand-in for the capturable library, which no registry serves: captures what a composable
// marked with Modifier.capturable drew, by drawing its host view into a bitmap cut to its bounds.
package dev.shreyaspatil.capturable.controller

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/** Captures the composable marked with Modifier.capturable. */
class CaptureController internal constructor() {
    internal var view: View? = null
    internal var bounds: Rect = Rect.Zero

    /** Captures the marked composable as it is drawn now; fails when it is not laid out. */
    fun captureAsync(): Deferred<ImageBitmap> {
        val result = CompletableDeferred<ImageBitmap>()
        val host = view
        if (host == null || bounds.width < 1f || bounds.height < 1f) {
            result.completeExceptionally(IllegalStateException("Nothing to capture"))
            return result
        }
        val bitmap = Bitmap.createBitmap(bounds.width.toInt(), bounds.height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.translate(-bounds.left, -bounds.top)
        host.draw(canvas)
        result.complete(bitmap.asImageBitmap())
        return result
    }
}

/** A CaptureController kept across recompositions. */
@Composable
fun rememberCaptureController(): CaptureController = remember { CaptureController() }

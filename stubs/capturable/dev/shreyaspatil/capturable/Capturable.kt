// Stand-in for the capturable library (see controller/CaptureController.kt).
package dev.shreyaspatil.capturable

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import dev.shreyaspatil.capturable.controller.CaptureController

/** Marks the composable that [controller] captures. */
fun Modifier.capturable(controller: CaptureController): Modifier = composed {
    val view = LocalView.current
    onGloballyPositioned {
        controller.view = view
        controller.bounds = it.boundsInRoot()
    }
}

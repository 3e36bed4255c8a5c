/*
 * Removes FLAG_SECURE from the activity's window when the owning DisposableEffect is disposed; a
 * null activity or window skips the call.
 */
package com.brarinix.profilesection

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class ClearSecureFlagOnDispose(
    private val activity: Activity?
) : DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/*
 * Sets the dim amount of the Android dialog window that hosts this composable, and reports dimming
 * as handled by the platform here.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider

internal val isPlatformDialogDimmed: Boolean = true

@Composable
internal fun LockDialogWindowDim(amount: Float) {
    val view = LocalView.current
    // Runs after every successful composition, so a changed amount is applied again; a view not
    // hosted in a dialog window gets null and nothing changes.
    SideEffect {
        val window = (view.parent as? DialogWindowProvider)?.window
        window?.setDimAmount(amount)
    }
}

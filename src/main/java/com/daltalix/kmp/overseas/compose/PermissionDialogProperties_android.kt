/*
 * Builds Compose dialog properties for permission dialogs on Android. It passes the three flags
 * straight through and always sets decorFitsSystemWindows to false.
 */
package com.daltalix.kmp.overseas.compose

import androidx.compose.ui.window.DialogProperties

fun permissionDialogProperties(
    dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean
): DialogProperties = DialogProperties(
    dismissOnBackPress = dismissOnBackPress,
    dismissOnClickOutside = dismissOnClickOutside,
    usePlatformDefaultWidth = usePlatformDefaultWidth,
    decorFitsSystemWindows = false
)

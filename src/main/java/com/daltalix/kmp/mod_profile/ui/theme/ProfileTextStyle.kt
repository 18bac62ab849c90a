/*
 * Wraps content so any text inside inherits the surrounding LocalTextStyle with only its font
 * weight forced to Normal, while size, color and other settings pass through unchanged.
 */
package com.daltalix.kmp.mod_profile.ui.theme

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.text.font.FontWeight

@Composable
fun ProfilePageTextStyle(
    content: @Composable () -> Unit
) {
    val currentStyle = LocalTextStyle.current

    CompositionLocalProvider(
        LocalTextStyle provides currentStyle.copy(fontWeight = FontWeight.Normal)
    ) {
        content()
    }
}

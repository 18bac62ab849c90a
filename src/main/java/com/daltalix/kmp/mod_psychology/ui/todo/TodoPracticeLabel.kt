/*
 * Holds bold white button text as a composable with a RowScope receiver, the same shape as the
 * content slot of Material3 buttons.
 */
package com.daltalix.kmp.mod_psychology.ui.todo

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

private val practiceButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = "\u6211\u5df2\u7ec3\u4e60",
        color = Color.White,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}

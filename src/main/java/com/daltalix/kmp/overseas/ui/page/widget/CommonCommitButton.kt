/*
 * Draws a pill-shaped confirm button whose border, fill and text colours switch on isAvailable. A
 * file-level counter gives each button instance its own key, which is passed with onClick to
 * clickNoEffects.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 通用的确认按钮
 */
private var commitBtnIndex = 0
/**
 * The counter above is shared by every button in the process and is only ever incremented, so
 * indexes keep rising across screens.
 */
@Composable
fun CommonCommitButton(text: String, fontSize: TextUnit = 14.sp, modifier: Modifier = Modifier, isAvailable: Boolean = true, onClick: () -> Unit = {}) {
    // The shared file-level counter is read once per button instance and remembered, so the click
    // key stays the same across recompositions. For example, the third button created passes "CommonCommitButton_3".
    val btnIndex = remember { ++commitBtnIndex }
    // The caller's modifier sets the outer size and position; the inner Box then fills that space.
    Box(contentAlignment = Alignment.TopStart, modifier = modifier) {
        // When isAvailable is true, a vertical pink gradient is used; otherwise a flat light grey
        // is used. onClick is attached in both cases.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .border(1.dp, if (isAvailable) Color(0xFFFD90AB) else Color(0xFFDADADA), shape = CircleShape)
                .then(
                    if (isAvailable) Modifier.background(
                        Brush.verticalGradient(listOf(Color(0xFFFFC3D4), Color(0xFFFF6995))),
                        shape = CircleShape
                    ) else Modifier.background(Color(0xFFF8F8F8))
                )
                .clickNoEffects("CommonCommitButton_$btnIndex", click = onClick),
            contentAlignment = Alignment.Center,
        ) {
            // The text is white on the gradient and black on grey, and is centred by the inner
            // Box.
            Text(
                text = text,
                color = if (isAvailable) Color.White else Color.Black,
                fontSize = fontSize,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.sp
            )
        }
    }
}

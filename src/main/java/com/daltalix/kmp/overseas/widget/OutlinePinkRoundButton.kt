/*
 * Draws a full-width, 43 dp tall button with 22 dp rounded corners, a flat background, a 1 dp
 * border and centered medium-weight text. Taps call onClick only while enabled is true. A disabled
 * button looks the same because only the click handling is dropped.
 */
package com.daltalix.kmp.overseas.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

@Composable
fun OutlinePinkRoundButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val shape = RoundedCornerShape(22.dp)

    val borderColor = Color(0xFFFFD2DD)
    val bgColor = Color(0xFFFFF8FA)

    // The wrapper lambda is remembered per onClick instance, so the modifier keeps the same click
    // object across recompositions until the caller passes a different onClick.
    val clickable = if (enabled) {
        Modifier.clickNoEffects(click = remember(onClick) { { onClick() } })
    } else {
        Modifier
    }

    // The caller's modifier comes first; clip runs before background so the fill follows the
    // rounded corners, and the border then draws on top of it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(43.dp)
            .clip(shape)
            .background(color = bgColor)
            .border(width = 1.dp, color = borderColor, shape = shape)
            .then(clickable)
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFFFF406F),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

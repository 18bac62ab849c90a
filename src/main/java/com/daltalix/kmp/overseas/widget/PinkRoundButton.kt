/*
 * Draws a full-width, 43 dp tall rounded button with a two-color vertical gradient and centered
 * white text. The enabled flag picks which color pair fills the gradient and whether the 1 dp
 * border is added. It also decides whether onClick is attached through clickNoEffects or the
 * button gets no click handling at all.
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
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

@Composable
fun PinkRoundButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Compose resolves an infinite end y to the drawn height, so the gradient runs from the top
    // edge to the bottom edge whatever height the button ends up with.
    val gradient = Brush.linearGradient(
        colors = if (enabled) {
            listOf(
                Color(0xFFFFC3D4),
                Color(0xFFFF6995),
            )
        } else {
            listOf(
                Color(0xFFCCCCCC),
                Color(0xFFAAAAAA),
            )
        },
        start = Offset(0f, 0f),
        end = Offset(0f, Float.POSITIVE_INFINITY),
    )

    val shape = RoundedCornerShape(22.dp)

    // Keying remember on onClick keeps one click object across recompositions until a new onClick
    // instance arrives.
    val clickable = if (enabled) {
        Modifier.clickNoEffects(click = remember(onClick) { { onClick() } })
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(43.dp)
            .clip(shape)
            .background(brush = gradient)
            .then(if (enabled) Modifier.border(1.dp, Color(0xFFFA96B1), shape) else Modifier)
            .then(clickable),
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

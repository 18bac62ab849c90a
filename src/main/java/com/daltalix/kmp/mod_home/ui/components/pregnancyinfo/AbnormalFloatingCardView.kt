/*
 * Shows up to three abnormal indicators as small translucent cards down the right edge of a box.
 * Each card bobs up and down on its own looping animation and reports taps through a callback.
 * AbnormalFloatingCardView picks each card's slot and animation phase, then passes the indicator
 * to AbnormalFloatingCardItemView, which builds the label text and an optional arrow.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_down_arrow

import org.jetbrains.compose.resources.painterResource

@Composable
fun AbnormalFloatingCardView(
    modifier: Modifier = Modifier,
    list: List<AbnormalIndicator>,
    onItemClick: (AbnormalIndicator) -> Unit = {},
) {
    // An empty list returns before the Box is composed, so the component takes up no space at all.
    if (list.isEmpty()) return
    Box(
        modifier = modifier
            .sizeIn(minWidth = 120.dp, minHeight = 180.dp)
            .padding(horizontal = 10.dp),
        contentAlignment = Alignment.TopStart

    ) {
        // Only the first three items are shown, and extra ones are dropped. Index 0 sits top-end,
        // 1 center-end and 2 bottom-end inside the minimum 180dp-tall box.
        list.take(3).forEachIndexed { index, item ->

            val alignment = when (index) {
                0 -> Alignment.TopEnd
                1 -> Alignment.CenterEnd
                else -> Alignment.BottomEnd
            }
            // Each card has its own transition, whose start is delayed by index times 1200 ms: 0,
            // 1200 and 2400 ms. Against a 1500 ms reversing tween, this keeps the three cards out
            // of step.
            val infiniteTransition = rememberInfiniteTransition(label = "floating_$index")

            // 上下浮动动画
            val floatingOffset by infiniteTransition.animateFloat(
                initialValue = 0f,
                targetValue = 1f,
                animationSpec = infiniteRepeatable(
                    animation = tween(durationMillis = 1500, easing = FastOutSlowInEasing),
                    repeatMode = RepeatMode.Reverse,
                    initialStartOffset = StartOffset((index * 1200)) // 错开 1.2 秒
                ),
                label = "floatingOffset_$index"
            )

            AbnormalFloatingCardItemView(
                modifier = Modifier
                    .align(alignment)
                    .graphicsLayer {
                        // The animated value runs from 0 to 1 and is scaled to a 0–3dp downward
                        // shift. Applying it in graphicsLayer moves the card without re-measuring
                        // or re-laying out the Box.
                        translationY = (floatingOffset * 3f).dp.toPx() // 最大浮动 3dp
                    }
                    .clickNoEffects("abnormal_item_${item.name}_$index") {
                        onItemClick(item)
                    },
                data = item
            )
        }

    }
}


/**
 * Draws one card: a white-bordered, half-transparent rounded box holding the "name：value unit"
 * text, plus an optional direction arrow in the bottom-end corner.
 */
@Composable
fun AbnormalFloatingCardItemView(
    modifier: Modifier = Modifier,
    data: AbnormalIndicator
) {
    Box(
        modifier = modifier
            .border(1.2.dp, Color.White, RoundedCornerShape(8.dp))
            .background(Color.White.copy(alpha = 0.51f), RoundedCornerShape(8.dp))
            .padding(horizontal = 12.dp, vertical = 7.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The 14dp end padding keeps the text clear of the 13dp-wide arrow that is aligned to the
        // bottom-end corner.
        Text(
            fontWeight = FontWeight.Medium,
            lineHeight = 15.sp,
            modifier = Modifier.padding(end = 14.dp, bottom = 2.dp),
            text = buildAnnotatedString {
                append(data.name)
                // The break depends on the combined length of the three strings. For example, name
                // "ABC" (3), value "12.5" (4) and unit "g/L" (3) total 10, which is over 8. So a
                // line break follows the full-width colon, and the value and unit move to a second
                // line. A total of 8 or less stays on one line.
                if (data.name.length + data.value.length + data.unit.length > 8) {
                    append("：\n")
                } else {
                    append("：")
                }

                // Only the value is highlighted, in a red-pink colour at 12sp, against the 10sp
                // grey of the rest of the text.
                withStyle(SpanStyle(color = Color(0xFFFF406F), fontSize = 12.sp)) {
                    append(data.value)
                }

                append(data.unit)
            },
            color = Color(0xFF333333),
            fontSize = 10.sp
        )
        // A levelType of 1 rotates the down-arrow drawable 180° so it points up, and 0 leaves it
        // pointing down. Any other levelType draws no arrow.
        when (data.levelType) {
            1, 0 -> {
                Image(
                    painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_down_arrow),
                    contentDescription = null,
                    modifier = Modifier
                        .width(13.dp)
                        .height(16.dp)
                        .align(Alignment.BottomEnd).rotate(
                            if (data.levelType == 1) {
                                180f
                            } else {
                                0f
                            }
                        ),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

    }

}

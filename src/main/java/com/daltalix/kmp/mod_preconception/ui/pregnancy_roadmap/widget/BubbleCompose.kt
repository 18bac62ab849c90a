/*
 * Draws a round badge with a short tail pointing down and centres three lines of text inside its
 * circle. Every size comes from bubbleHeight. Width, inset and text sizes are worked out first.
 * Then drawWithCache builds one Path and draws it as four translucent gradient strokes, a white
 * border stroke and a gradient fill. The inner text Box uses the same inset and diameter as the
 * path, so the text lines up with the drawn circle.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

import com.daltalix.kmp.overseas.utils.HostFontRegistry

/**
 * Speech-bubble badge showing a number, a title and a status inside a circular
 * outline with a small tail, drawn behind layered gradient glow strokes.
 */
@Composable
fun BubbleCompose(
    number: String,
    title: String,
    status: String,
    modifier: Modifier = Modifier,
    bubbleHeight: Dp = 110.dp,
    backgroundColors: List<Color> = listOf(Color(0xFFFAF6FE), Color(0xFFEEDBFD)),
    contentColor: Color = Color(0xFFAC73FF),
) {
    val H = bubbleHeight
    // The width is about 0.864 of the height, so the default 110.dp height gives a width of 95.dp.
    val W = 0.8636364f * H

    val borderWidth: Dp = 6.dp
    val glowWidth: Dp = 6.dp
    // Widest glow layer (factor 1.45) extends half of its width beyond the border
    val padding: Dp = 0.725f * glowWidth + borderWidth

    // This is the circle's diameter: at the default size, 95 - 2 × 10.35 = 74.3.dp. It matches the
    // pixel diameter used for the path.
    val innerSize = W - 2 * padding

    // Scale relative to the default height of 110.dp
    val scale = H / 110.dp

    // Dividing Dp by Dp gives a plain Float, so scale is 1 at the default height.
    val density = LocalDensity.current

    // dp.toSp() divides by the font scale, so these sizes stay fixed on screen whatever the user's
    // font setting is. At the default size the number is 21.
    val numSize = with(density) { (21f * scale).dp.toSp() }
    // The title size ignores scale. Titles of at most five characters get 11, and longer ones get
    // 9, as the ten-character preview title does.
    val titleSize = with(density) { (if (title.length <= 5) 11f else 9f).dp.toSp() }
    val statusSize = with(density) { (9f * scale).dp.toSp() }

    val din = HostFontRegistry.getFont("DIN")

    Box(
        modifier = modifier.size(W, H).drawWithCache {
            val bwPx = borderWidth.toPx()
            val glowPx = glowWidth.toPx()

            val strokeBrush = Brush.verticalGradient(backgroundColors)
            // Glow layers: stroke width factor to alpha
            val layers = listOf(1.45f to 0.12f, 1.05f to 0.24f, 0.70f to 0.42f, 0.38f to 0.72f)
            val layerBrushes = layers.map { (_, alpha) ->
                Brush.verticalGradient(backgroundColors.map { it.copy(alpha = alpha) })
            }
            // This is the same inset as padding, in pixels. Half of the widest stroke is 3 + 4.35
            // = 7.35.dp, which is less than the 10.35.dp inset, so no glow is clipped at the box
            // edge.
            val rr = layers.maxOf { it.first } * glowPx / 2f + bwPx

            val diameter = size.width - 2 * rr
            val tipX = size.width / 2f
            // The tip sits rr above the bottom edge, at 99.65.dp by default. The circle ends at
            // 84.65.dp, so the tail is about 15.dp long.
            val tipY = size.height - rr
            // This is the half-width of the tail's rounded point: 0.1.dp times about sin 45°, so
            // the tip is almost a sharp point.
            val tailHalf = 0.1.dp.toPx() * 0.7071f

            val path = Path().apply {
                // Circle body from 135° over 270°, leaving the bottom gap for the tail
                arcTo(Rect(rr, rr, diameter + rr, diameter + rr), 135f, 270f, true)
                // The line runs from the arc's end at 45° to just left of the tip. Later, close()
                // goes back to the arc's start at 135°, so the two sides of the tail meet at the
                // tip.
                lineTo(tipX - tailHalf, tipY - tailHalf)
                quadraticTo(tipX, tipY, tailHalf + tipX, tipY - tailHalf)
                close()
            }

            val whiteArcStroke = Stroke(
                width = bwPx,
                cap = StrokeCap.Round,
                join = StrokeJoin.Round,
            )

            // The layers go widest and faintest first, so narrower and more opaque ones land on
            // top. The white border comes next, and then the fill, which covers the inner half of
            // every stroke.
            onDrawBehind {
                layers.zip(layerBrushes).forEach { (layer, brush) ->
                    val (widthFactor, _) = layer
                    drawPath(
                        path = path,
                        brush = brush,
                        style = Stroke(width = bwPx + widthFactor * glowPx, cap = StrokeCap.Round, join = StrokeJoin.Round),
                    )
                }
                drawPath(path, Color.White, style = whiteArcStroke)
                drawPath(path, strokeBrush)
            }
        },
        contentAlignment = Alignment.TopCenter,
    ) {
        // The offset equals the path's inset and the size equals its diameter, so centring places
        // the text at the circle's centre instead of the taller box's centre.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .offset(y = padding)
                .size(innerSize, innerSize),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = number,
                    color = contentColor,
                    fontSize = numSize,
                    fontWeight = FontWeight.Bold,
                    fontFamily = din,
                )
                // The gaps between the lines grow with scale, just like the number and status
                // sizes.
                Spacer(Modifier.height((1f * scale).dp))
                Text(
                    text = title,
                    color = contentColor,
                    fontSize = titleSize,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(horizontal = (2f * scale).dp),
                )
                Spacer(Modifier.height((scale * 0.5f).dp))
                Text(
                    text = status,
                    color = contentColor,
                    fontSize = statusSize,
                )
            }
        }
    }
}

/**
 * The preview shows the badge at its default size on a light background.
 */
@Preview
@Composable
private fun BubbleComposePreview() {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFEBE5EC)),
        contentAlignment = Alignment.Center,
    ) {
        BubbleCompose(
            number = "03",
            title = "备孕困难与生育力评估",
            status = "未开始",
        )
    }
}

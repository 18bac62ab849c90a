/*
 * Draws a 280dp-tall white card showing pregnancy progress: a bobbing bubble behind the baby
 * image, length and weight tags, the week count, a gradient track with a marker dot, and three
 * stage labels. WeekChangeProgressCard reads weeks, maxWeeks, weight and length from
 * GrowthHintModel and falls back to defaults when they are missing. It then places every element
 * with fixed padding inside a BoxWithConstraints, whose maxWidth sets the track width. The ratio
 * weeks/maxWeeks drives both the dot's horizontal offset and its gradient colours, which lerpRgb
 * blends between start and end RGB triples.
 */
package com.daltalix.kmp.mod_baby_growth.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.dorvavo.mod_baby_growth.resources.baby_say_circle_one
import com.dorvavo.mod_baby_growth.resources.baby_say_circle_two
import com.dorvavo.mod_baby_growth.resources.baby_say_qipao
import com.dorvavo.mod_baby_growth.resources.baby_say_video_placeholder
import com.dorvavo.mod_baby_growth.resources.baby_say_weight_bg
import com.dorvavo.mod_baby_growth.resources.Res
import org.jetbrains.compose.resources.painterResource

@Composable
fun WeekChangeProgressCard(
    model: GrowthHintModel,
    babyImageUrl: String,
    modifier: Modifier = Modifier
) {
    // A missing week count becomes 0, which puts the dot at the track start and gives it the start
    // colours.
    val weeks = model.weeks ?: 0
    // Defaults to 40 and is floored at 1, so the offset maths and lerpRgb never divide by zero.
    val maxWeeks = (model.maxWeeks ?: 40).coerceAtLeast(1)
    // A null weight still yields the label, with an empty value between the colon and "g".
    val weightText = "体重:${model.weight ?: ""}g"
    // Uses height when it is non-null and non-empty; a null or empty height falls back to the
    // topHipLength label instead.
    val lengthText = model.height
        ?.takeIf { it.isNotEmpty() }
        ?.let { "身长:${it}mm" }
        ?: "顶臀长:${model.topHipLength ?: ""}mm"
    // Long length labels get less end padding and shift the bubbles right
    val lengthTertiaryPadding = lengthText.length >= 12

    val infiniteTransition = rememberInfiniteTransition()
    // Because initial and target values are both 1f, each 2800ms cycle scales from 1 up to 1.15 at
    // 1400ms and back to 1. Restart mode then begins the next cycle, and the first cycle waits
    // 500ms.
    val bobAnim = infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 2800
                1.15f at 1400 using LinearEasing
            },
            repeatMode = RepeatMode.Restart,
            initialStartOffset = StartOffset(500)
        )
    )

    // The track and the dot share this shape, which gives both of them fully rounded ends.
    val progressShape = CircleShape
    // BoxWithConstraints is needed so that maxWidth can size the progress track further down.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .height(280.dp)
            .background(Color.White)
    ) {
        // The bubble and the baby image are stacked and centred, and the image draws over the
        // bubble because it comes later.
        Box(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            // Only the bubble reads bobAnim, so only it pulses while the baby image stays still.
            Image(
                painter = painterResource(Res.drawable.baby_say_qipao),
                contentDescription = null,
                modifier = Modifier.scale(bobAnim.value)
            )
            // The same placeholder drawable appears both while the image loads and when it fails
            // to load.
            AsyncImage(
                model = babyImageUrl,
                contentDescription = null,
                modifier = Modifier.size(100.dp, 134.86842.dp),
                placeholder = painterResource(Res.drawable.baby_say_video_placeholder),
                error = painterResource(Res.drawable.baby_say_video_placeholder),
                contentScale = ContentScale.Fit
            )
        }

        // Holds the length tag and two decorative circles against the top end. A long label
        // shrinks the end padding from 22dp to 10dp.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp, end = if (lengthTertiaryPadding) 10.dp else 22.dp),
            contentAlignment = Alignment.TopStart
        ) {
            ValueTag(lengthText)
            // Offsets are measured from the tag's top-left corner, with 28dp matching the tag
            // height. This circle sits at y = 55dp and the next at y = 89dp, and both move 20dp
            // further right when the label is long.
            Image(
                painter = painterResource(Res.drawable.baby_say_circle_one),
                contentDescription = null,
                modifier = Modifier.offset(
                    x = 27.dp + if (lengthTertiaryPadding) 20.dp else 0.dp,
                    y = 28.dp + 27.dp
                )
            )
            Image(
                painter = painterResource(Res.drawable.baby_say_circle_two),
                contentDescription = null,
                modifier = Modifier.offset(
                    x = 39.dp + if (lengthTertiaryPadding) 20.dp else 0.dp,
                    y = 28.dp + 61.dp
                )
            )
        }

        // With no align, this tag sits at the card's top start, 151dp down.
        ValueTag(
            text = weightText,
            modifier = Modifier.padding(start = 22.dp, top = 151.dp)
        )
        Text(
            text = "${weeks}周",
            modifier = Modifier.padding(start = 22.dp, top = 195.dp),
            color = HintPink,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 17.sp
        )

        // Start padding of 16dp plus this width leaves a 16dp inset on each side of the track.
        val progressAreaWidth = maxWidth - 32.dp
        val progressDotSize = 16.dp
        // The dot's right edge lands at the proportional point. For example, a 328dp track at week
        // 20 of 40 gives 328/40*20 - 16 = 148dp. Week 0 gives -16dp, clamped to 0, and weeks past
        // maxWeeks clamp to 312dp, so the dot stays on the track.
        val progressOffsetX = (progressAreaWidth / maxWeeks * weeks - progressDotSize)
            .coerceIn(0.dp, progressAreaWidth - progressDotSize)
        Box(
            modifier = Modifier
                .padding(start = 16.dp, top = 219.dp)
                .width(progressAreaWidth)
                .height(progressDotSize),
            contentAlignment = Alignment.CenterStart
        ) {
            // CenterStart centres this 10dp track vertically inside the 16dp row, so the dot
            // overhangs it by 3dp above and below.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(
                        brush = Brush.horizontalGradient(listOf(LineStart, LineEnd)),
                        shape = progressShape
                    )
            )
            // The dot's top and bottom colours each move from their start triple to their end
            // triple as weeks approach maxWeeks.
            Box(
                modifier = Modifier
                    .offset(x = progressOffsetX)
                    .size(progressDotSize)
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                lerpRgb(
                                    PointTopStart,
                                    PointTopEnd,
                                    weeks,
                                    maxWeeks
                                ),
                                lerpRgb(
                                    PointBottomStart,
                                    PointBottomEnd,
                                    weeks,
                                    maxWeeks
                                )
                            )
                        ),
                        shape = progressShape
                    )
            )
        }

        // The three stage labels share one baseline at 245dp, aligned to the start, the centre and
        // the end.
        StageLabel(
            text = "孕早期",
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 22.dp, top = 245.dp)
        )
        StageLabel(
            text = "孕中期",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 245.dp)
        )
        StageLabel(
            text = "孕晚期",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 245.dp, end = 22.dp)
        )
    }
}

/**
 * Draws short bold text over a background image stretched with FillBounds to a 28dp height, with a
 * width of the text plus 16dp on each side.
 */
@Composable
private fun ValueTag(
    text: String,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .height(28.dp)
            .paint(
                painter = painterResource(Res.drawable.baby_say_weight_bg),
                contentScale = ContentScale.FillBounds
            )
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = TagText,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Unlike ValueTag, the modifier has no default, so every call must supply its position.
 */
@Composable
private fun StageLabel(
    text: String,
    modifier: Modifier
) {
    Text(
        text = text,
        modifier = modifier,
        color = HintPink,
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

/**
 * Each channel is interpolated linearly in 0–255 space by weeks/totalWeeks, then divided by 255
 * and clamped to 0–1 so that out-of-range weeks still give a valid Color. For example, the bottom
 * red goes from 249 to 218, so week 20 of 40 gives 249 + (-31)/40*20 = 233.5, which is about
 * 0.916.
 */
private fun lerpRgb(
    start: Triple<Float, Float, Float>,
    end: Triple<Float, Float, Float>,
    weeks: Int,
    totalWeeks: Int
): Color {
    fun channel(startValue: Float, endValue: Float): Float {
        val value = startValue + (endValue - startValue) / totalWeeks * weeks
        return (value / 255f).coerceIn(0f, 1f)
    }
    return Color(
        red = channel(start.first, end.first),
        green = channel(start.second, end.second),
        blue = channel(start.third, end.third)
    )
}

/**
 * Hex values in ARGB form, used for text and the track gradient.
 */
private val HintPink = Color(0xFFFD5580)
private val TagText = Color(0xFFFD8792)
private val LineStart = Color(0xFFFEF0F4)
private val LineEnd = Color(0xFFF0537E)
/**
 * RGB channels in 0–255 for the dot's top and bottom colours, at week 0 (Start) and at maxWeeks
 * (End).
 */
private val PointTopStart = Triple(255f, 242f, 245f)
private val PointTopEnd = Triple(253f, 165f, 189f)
private val PointBottomStart = Triple(249f, 164f, 188f)
private val PointBottomEnd = Triple(218f, 42f, 91f)

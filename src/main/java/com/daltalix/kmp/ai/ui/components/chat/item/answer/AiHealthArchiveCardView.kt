/*
 * Renders a collapsible chat-answer card showing the health-profile fields used for an answer,
 * built from an AiHealthArchiveCardBean. The caller owns the expanded flag: the header row reports
 * taps through onExpandChanged, and the card redraws with whatever flag it is given next. While
 * expanded, the body shows key/value rows through KeyValueText, and a link calls onDetailClick.
 * Missing values are filled in by orDash and withUnit, so every row always has text.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AiHealthArchiveCardBean
import com.daltalix.kmp.ai.bg_ai_health_archive_card
import com.daltalix.kmp.ai.ic_ai_answer_health_file
import com.daltalix.kmp.ai.ic_ai_health_file_right_arrow
import com.daltalix.kmp.ai.ic_ai_think_arrow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import org.jetbrains.compose.resources.painterResource

/**
 * Stateless about expansion: it never changes expanded itself, so the arrow and body only change
 * when the caller passes a new flag.
 */
@Composable
fun AiHealthArchiveCardView(
    data: AiHealthArchiveCardBean,
    expanded: Boolean,
    onExpandChanged: ((Boolean) -> Unit)? = null,
    onDetailClick: (() -> Unit)? = null,
) {
    // Collapsed targets 90 degrees and expanded targets -90, so each change turns the arrow
    // through 180 degrees over 180 ms instead of jumping.
    val arrowRotation by animateFloatAsState(
        targetValue = if (expanded) -90f else 90f,
        animationSpec = tween(durationMillis = 180),
        label = "arrowRotation",
    )
    // The same corner shape (3 dp top-start, 16 dp elsewhere) is built three times; the shadow,
    // clip and background must all use the same corner sizes or their edges will not line up. The
    // clip comes after the shadow, so only the card content is cut to the shape.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .commonShadow(
                shape = RoundedCornerShape(
                    topStart = 3.dp,
                    topEnd = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
            .clip(
                RoundedCornerShape(
                    topStart = 3.dp,
                    topEnd = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
            .background(
                color = Color.White,
                shape = RoundedCornerShape(
                    topStart = 3.dp,
                    topEnd = 16.dp,
                    bottomEnd = 16.dp,
                    bottomStart = 16.dp
                )
            )
            .padding(horizontal = 14.dp, vertical = 10.dp)
    ) {
        // The click callback receives the current expanded value, not its inverse, so the caller
        // must work out the new state. Because the 3 dp padding comes after clickNoEffects, it
        // sits inside the tappable area, and the minimum height of 32 dp keeps that area usable.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 32.dp)
                .clickNoEffects(click = { onExpandChanged?.invoke(expanded) })
                .padding(vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                modifier = Modifier.padding(end = 8.dp),
                painter = painterResource(Res.drawable.ic_ai_answer_health_file),
                contentDescription = null,
            )
            // Weight 1 gives the title all the width left after the two icons, so a long title is
            // cut to one line with an ellipsis rather than pushing the arrow off the card.
            Text(
                modifier = Modifier.weight(1f),
                text = "本次回答结合个人健康档案",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Image(
                modifier = Modifier
                    .padding(horizontal = 9.dp)
                    .size(9.dp)
                    .rotate(arrowRotation),
                painter = painterResource(Res.drawable.ic_ai_think_arrow),
                contentDescription = null,
            )
        }
        // The divider, the profile fields and the detail link are all passed to ExpandArea
        // together with the same expanded flag as the arrow.
        ExpandArea(expanded = expanded) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 5.dp),
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(color = Color(0xFFEFEFEF))
                )

                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // matchParentSize sizes the image to the Column beside it instead of measuring
                    // the image, so the column's content sets the height and FillBounds stretches
                    // the background to fit.
                    Image(
                        modifier = Modifier.matchParentSize(),
                        painter = painterResource(Res.drawable.bg_ai_health_archive_card),
                        contentDescription = null,
                        contentScale = ContentScale.FillBounds
                    )

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 10.dp, vertical = 8.dp)
                            .padding(bottom = 12.dp)
                    ) {
                        // Each of the two cells has weight 1, so the row is split in half.
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            KeyValueText(
                                key = "孕育状态：",
                                value = data.pregnancyStatusText.orDash(),
                                modifier = Modifier.weight(1f),
                            )
                            // The isNullOrBlank check also smart-casts the pregnancy week text to
                            // non-null for the call below.
                            if (!data.pregnancyWeekText.isNullOrBlank()) {
                                KeyValueText(
                                    key = "孕周：",
                                    value = data.pregnancyWeekText,
                                    modifier = Modifier.weight(1f),
                                )
                            } else {
                                // With no pregnancy week, this empty spacer takes the second half
                                // of the row, so the status keeps its half width and lines up with
                                // the height cell below.
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            KeyValueText(
                                key = "身高：",
                                value = data.heightText.withUnit("cm"),
                                modifier = Modifier.weight(1f),
                            )
                            KeyValueText(
                                key = "体重：",
                                value = data.weightText.withUnit("kg"),
                                modifier = Modifier.weight(1f),
                            )
                        }
                        // A blank past history shows a fixed placeholder instead of "--". This
                        // value uses a darker gray than the default and is limited to two lines,
                        // with an ellipsis after that.
                        KeyValueText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 16.dp),
                            key = "既往病史：",
                            value = if (data.pastHistory.isNullOrBlank()) "待完善" else data.pastHistory,
                            valueColor = Color(0xFF666666),
                            maxLines = 2,
                        )
                    }
                }

                // Only the 4 dp padding after clickNoEffects is part of the tap target; the 5 dp
                // top gap before it is not.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 5.dp)
                        .clickNoEffects(click = { onDetailClick?.invoke() })
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "进入档案详情",
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                    )
                    Image(
                        modifier = Modifier.padding(start = 6.dp),
                        painter = painterResource(Res.drawable.ic_ai_health_file_right_arrow),
                        contentDescription = null,
                    )
                }
            }
        }
    }
}

/**
 * Draws a label and its value as one Text with two spans. The label is 13 sp medium dark gray and
 * the value is 12 sp normal in valueColor. The fixed 18 sp line height keeps the mixed sizes
 * evenly spaced, and by default the text has no line limit.
 */
@Composable
private fun KeyValueText(
    key: String,
    value: String,
    modifier: Modifier = Modifier,
    valueColor: Color = Color(0xFF999999),
    maxLines: Int = Int.MAX_VALUE
) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    color = Color(0xFF333333),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                )
            ) {
                append(key)
            }
            withStyle(
                SpanStyle(
                    color = valueColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal
                )
            ) {
                append(value)
            }
        },
        maxLines = maxLines,
        overflow = TextOverflow.Ellipsis,
        lineHeight = 18.sp,
    )
}

private fun String?.orDash(): String {
    // The non-null assertion cannot fail, because a null receiver counts as blank and returns "--"
    // first.
    return if (isNullOrBlank()) "--" else this!!
}

/**
 * Adds the unit only when the text does not already contain it, ignoring case. For example, "170"
 * with "cm" gives "170cm", while "170CM" and "170 cm" stay as they are.
 */
private fun String?.withUnit(unit: String): String {
    if (isNullOrBlank()) return "--"
    // The check finds the unit anywhere in the string, not only at the end, so any text that
    // already mentions the unit is returned unchanged.
    return if (contains(unit, ignoreCase = true)) this else "$this$unit"
}

/*
 * Draws a home-screen card from a HomeOverviewModel: a full-width background, a figure image at
 * the top right, an optional floating list of abnormal indicators, and a fixed-width panel left of
 * center holding a day count, a rate line, a description, a tips line, a journey button and an
 * optional insight card. PreparingPregnantCard holds no state of its own; it only reads the model
 * and passes each tap to the caller's lambdas. The tips line comes from
 * TipsExpandableInlineIconText, which lays its text out once, detects overflow, then recomposes
 * with a trimmed copy ending in "..." and an icon.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.ui.state.InsightAnimationState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_pregnant
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_profile
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_rha_btn
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_tips_exp
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_tips_title
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_women0

import org.jetbrains.compose.resources.painterResource

/**
 * Every callback defaults to a no-op, so callers pass only the taps they handle; onAbnormalClick
 * receives the tapped AbnormalIndicator from the floating list.
 */
@Composable
fun PreparingPregnantCard(
    modifier: Modifier = Modifier,
    overview: HomeOverviewModel,
    insightAnimationState: InsightAnimationState? = null,
    onCalendarClick: () -> Unit = {},
    onJourneyClick: () -> Unit = {},
    onInsightClick: () -> Unit = {},
    onRetryInsightClick: () -> Unit = {},
    onAbnormalClick: (AbnormalIndicator) -> Unit = {},
) {
    // Kept in a variable because the panel below uses it twice: its intrinsic size sets the
    // panel's aspect ratio, and it is also drawn as the panel's background.
    val bgCardPreparing = painterResource(Res.drawable.bg_home_pregnancy_info_profile)
    val imageWidth = 168.dp
    // The same font family is shared by the highlighted day value and the rate value.
    val dinFontFamily = HostFontRegistry.getFont("DIN")
    // Children of this Box are stacked in order, so later ones draw over earlier ones: background,
    // then figure, then the abnormal list, then the panel.
    Box(modifier = modifier.fillMaxWidth()) {
        Image(
            painter = painterResource(Res.drawable.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // fillMaxHeight takes the height of the outer Box, which the full-width background image
        // sets.
        Image(
            painter = painterResource(Res.drawable.icon_home_pregnancy_info_women0),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 38.dp, top = 8.dp)
                .width(139.dp)
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .clickNoEffects {},
            contentScale = ContentScale.FillWidth,
            alignment = Alignment.TopCenter,
        )

        // The floating list is added only when there is at least one indicator; an empty list
        // leaves nothing on top of the figure.
        if (overview.abnormalIndicators.isNotEmpty()) {
            AbnormalFloatingCardView(
                modifier = Modifier
                    .padding(end = 5.dp, top = 80.dp)
                    .width(160.dp)
                    .align(Alignment.TopEnd),
                list = overview.abnormalIndicators,
                onItemClick = onAbnormalClick
            )
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The panel is first centered, then shifted left by half its width plus 5.5dp; with
            // imageWidth 168dp the shift is 89.5dp, so the right edge ends 5.5dp left of the
            // center line. Its height is the width divided by the background's width/height ratio.
            Box(
                modifier = Modifier
                    .padding(top = 39.dp)
                    .align(Alignment.CenterHorizontally)
                    .offset(x = -(imageWidth / 2 + 5.5.dp))
                    .width(imageWidth)
                    .aspectRatio(
                        bgCardPreparing.intrinsicSize.width /
                                bgCardPreparing.intrinsicSize.height
                    ),
            ) {
                Image(
                    painter = bgCardPreparing,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // fillMaxHeight fills the panel's height fixed by the aspect ratio, so all rows
                // below share that height.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(bottom = 12.dp, top = 12.dp)
                ) {
                    Text(
                        text = buildAnnotatedString {
                            // The value and the suffix are each skipped when null or blank; the
                            // value gets a space on both sides so it stands apart from the prefix
                            // and suffix.
                            append(overview.daysPrefixText)
                            if (!overview.daysValueText.isNullOrBlank()) {
                                withStyle(
                                    SpanStyle(
                                        color = Color(0xFFFF406F),
                                        fontSize = 25.sp,
                                        fontFamily = dinFontFamily,
                                    )
                                ) {
                                    append(" ${overview.daysValueText} ")
                                }
                            }

                            if (!overview.daysSuffixText.isNullOrBlank()) {
                                append(overview.daysSuffixText)
                            }
                        },
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 22.sp,
                        modifier = Modifier
                            .padding(start = 18.dp, end = 12.dp)
                            .padding(top = 3.dp),
                    )
                    Text(
                        text = buildAnnotatedString {
                            append("怀孕概率：")
                            withStyle(
                                SpanStyle(
                                    color = Color(0xFFFF406F),
                                    fontFamily = dinFontFamily,
                                )
                            ) {
                                // The rate string is parsed only to choose a branch: anything
                                // below 1, or any string that does not parse (which falls back to
                                // 0), shows "<1%"; otherwise the raw string is shown with "%"
                                // added, so "12.50" appears as "12.50%", not "12.5%".
                                append(
                                    (overview.pregnancyRate.toFloatOrNull() ?: 0f).let {
                                        if (it < 1f) "<1%" else "${overview.pregnancyRate}%"
                                    }
                                )
                            }
                        },
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 16.sp,
                        modifier = Modifier
                            .padding(start = 18.dp, end = 12.dp)
                            .padding(top = 8.dp),
                    )
                    // weight with fill set to false lets the description take at most the space
                    // left over in the fixed-height column without being stretched to fill it;
                    // together with maxLines of 3 and an ellipsis, a long text shrinks instead of
                    // pushing the rows below out of the panel.
                    Text(
                        text = overview.desc,
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        lineHeight = 14.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                        modifier = Modifier
                            .padding(start = 18.dp, end = 12.dp)
                            .padding(top = 8.dp)
                            .weight(1f, false)
                    )
                    Spacer(modifier = Modifier.height(8.dp))

                    // With canExpand false the tips line never toggles, so a tap only calls
                    // onCalendarClick.
                    TipsExpandableInlineIconText(
                        modifier = Modifier.padding(start = 18.dp, end = 12.dp),
                        tipsName = "备孕小贴士：",
                        originalText = overview.tipsContent,
                        canExpand = false,
                        maxLines = 2,
                        onClick = onCalendarClick,
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = 14.dp, end = 12.dp, top = 8.dp)
                            .fillMaxWidth()
                            .height(29.dp)
                            .clickNoEffects(key = "home_preparing_pregnant_rha") {
                                onJourneyClick()
                            }
                    ) {
                        Image(
                            painter = painterResource(Res.drawable.bg_home_pregnancy_info_rha_btn),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.matchParentSize()
                        )
                        Row(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .padding(start = 22.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                        ) {
                            // Only an exact true in hasFilledScale picks the first label; false
                            // and null both show the second.
                            Text(
                                text = if (overview.hasFilledScale == true) {
                                    "查看我的备孕旅程"
                                } else {
                                    "开启我的备孕旅程"
                                },
                                color = Color(0xFFFF5982),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 13.sp,
                                maxLines = 1,
                            )
                            Image(
                                painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .width(8.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                    // The insight card sits inside the same fixed-height column, so whatever it
                    // adds must fit in the space the rows above leave.
                    if (overview.hasAiInsight) {
                        PregnancyInsightCard(
                            modifier = Modifier
                                .padding(start = 10.dp, end = 10.dp, top = 16.dp)
                                .fillMaxWidth(),
                            title = overview.aiInsightTitle,
                            content = overview.aiInsightText,
                            updateTime = overview.aiInsightUpdateTime,
                            status = overview.aiInsightStatus,
                            insightAnimationState = insightAnimationState,
                            onClick = onInsightClick,
                            onRetryClick = onRetryInsightClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws a tips line that starts with an icon and a colored name, followed by the body text. When
 * the text overflows maxLines, it shows a trimmed copy ending in "..." and a second icon; when
 * canExpand is true, a tap switches between that and the full text.
 */
@Composable
private fun TipsExpandableInlineIconText(
    modifier: Modifier = Modifier,
    tipsName: String,
    originalText: String,
    canExpand: Boolean = true,
    maxLines: Int = 3,
    onClick: () -> Unit = {},
) {
    // Not keyed, so the expanded state is kept when the texts change, while the two values below
    // reset.
    var isExpanded by remember { mutableStateOf(false) }
    // Both reset to their starting values whenever tipsName or originalText changes, so the next
    // layout measures the new text again.
    var hasVisualOverflow by remember(tipsName, originalText) { mutableStateOf(false) }
    var visibleEndOffset by remember(tipsName, originalText) { mutableIntStateOf(0) }

    // On the first composition hasVisualOverflow is false, so the full text is laid out;
    // onTextLayout then records the overflow, and that state change recomposes with the trimmed
    // branch.
    val annotatedText = buildAnnotatedString {
        appendInlineContent("startIcon")
        withStyle(
            style = SpanStyle(
                color = Color(0xFFFF406F)
            )
        ) {
            append(tipsName)
        }

        if (hasVisualOverflow && !isExpanded) {
            // Trim the collapsed text so the "..." and the expand icon still fit
            val textBeforeIcon = originalText.take(visibleEndOffset)
            // visibleEndOffset counts positions in the whole laid-out string, including the
            // start-icon placeholder and tipsName, but it is used here as a position in
            // originalText alone, so tipsName.length is subtracted, plus 3 for the added "..." and
            // icon. With a 6-character name and a line end at 60, take gives 60 characters and
            // dropLast removes 9, leaving 51. A string shorter than the amount dropped becomes
            // empty.
            append(textBeforeIcon.dropLast((tipsName.length + 3).coerceAtLeast(0)))
            append("...")
            appendInlineContent("endIcon")
        } else {
            append(originalText)
        }
    }

    // The keys here must match the ids passed to appendInlineContent above; the end icon is only
    // shown when the trimmed branch adds its id.
    val inlineContent = mapOf(
        "startIcon" to InlineTextContent(
            Placeholder(
                width = 13.sp,
                height = 13.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_home_pregnancy_info_tips_title),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        },
        "endIcon" to InlineTextContent(
            Placeholder(
                width = 12.sp,
                height = 12.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_home_pregnancy_info_tips_exp),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )
        }
    )

    Text(
        text = annotatedText,
        color = Color(0xFF666666),
        fontSize = 11.sp,
        lineHeight = 14.sp,
        maxLines = if (isExpanded) Int.MAX_VALUE else maxLines,
        inlineContent = inlineContent,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickNoEffects("tips_expandable") {
                // A tap toggles only when expanding is allowed and an overflow has been found, but
                // onClick runs on every tap either way.
                if (canExpand && hasVisualOverflow) {
                    isExpanded = !isExpanded
                }
                onClick()
            },
        onTextLayout = { layoutResult ->
            if (!hasVisualOverflow) {
                // Runs only until the first overflow is found; after that the stored offset stays
                // fixed, because the trimmed text that is laid out later would give a different
                // line end.
                if (layoutResult.hasVisualOverflow) {
                    hasVisualOverflow = true
                    // The line index is maxLines - 1, held to the last existing line; with
                    // maxLines 2 it reads the end of the second line, which is where the trimmed
                    // text must stop.
                    visibleEndOffset =
                        layoutResult.getLineEnd((maxLines - 1).coerceAtMost(layoutResult.lineCount - 1))
                }
            }
        }
    )
}

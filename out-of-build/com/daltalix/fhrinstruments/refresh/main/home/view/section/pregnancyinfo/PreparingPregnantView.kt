/*
 * Builds the home-page card for the preparing-pregnancy state from a
 * FertilityUiState.PreparingPregnancyBean. A layered Box stacks a background, a figure image and
 * an optional abnormal-data card behind a profile panel, and an optional AI insight section sits
 * below that panel. The panel shows the day count, the pregnancy rate and a description, then a
 * tips line drawn by TipsExpandableInlineIconText, then a button whose label and destination both
 * depend on hasFilledScale. TipsExpandableInlineIconText keeps its own remembered state. Its first
 * overflowing text layout records where the last allowed line ends, and later compositions rebuild
 * a shortened string from that offset.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean
import com.daltalix.kmp.overseas.KMPMainActivity
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostRoute
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.StringUtils

/**
 * Stateless apart from reading LocalContext, so every value shown comes from state and
 * aiInsightBean, and a new state object simply recomposes the card. A null aiInsightBean drops
 * only the insight section at the bottom.
 */
@Composable
fun PreparingPregnantView(
    state: FertilityUiState.PreparingPregnancyBean,
    aiInsightBean: PregnancyAiInsightBean? = null,
) {
    // Captured once here so the tips tap and the button tap below can start activities without
    // reading the composition local inside their lambdas.
    val context = LocalContext.current
    // Box draws its children in declaration order, so the background image is at the bottom, the
    // figure and abnormal card are above it, and the Column with the profile panel is drawn last,
    // on top of both.
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Its width fills the card and its height follows the image's aspect ratio through
        // FillWidth. Its height therefore helps set the Box height, alongside the Column.
        Image(
            painter = painterResource(R.mipmap.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier.fillMaxWidth()
        )
        Image(
            painter = painterResource(R.mipmap.icon_home_pregnancy_info_women0),
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            alignment = Alignment.TopCenter,
            modifier = Modifier
                .padding(top = 8.dp, end = 38.dp)
                .width(139.dp)
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .clickNoEffects {}
        )
        // The floating card appears only when abnormalList is non-null and has at least one entry.
        // A null or empty list draws nothing, so no blank 160 dp square is left over the figure.
        state.abnormalList?.takeIf { it.isNotEmpty() }?.let { list ->
            AbnormalFloatingCardView(
                modifier = Modifier
                    .padding(top = 100.dp, end = 5.dp)
                    .size(160.dp)
                    .align(Alignment.TopEnd),
                abnormalList = list,
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The panel is fixed at 166 dp wide but may grow taller than 210 dp when the text
            // inside needs more room.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 39.dp)
                    .width(166.dp)
                    .sizeIn(minHeight = 210.dp)
            ) {
                // matchParentSize stretches the background to whatever size the Column below gives
                // the Box, without adding to that size itself.
                Image(
                    painter = painterResource(R.mipmap.bg_home_pregnancy_info_profile),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.matchParentSize()
                )
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 18.dp)
                ) {
                    Text(
                        text = buildAnnotatedString {
                            // The prefix is always appended. The value and suffix are added only
                            // when StringUtils.isNullOrBlank does not report them, so the line may
                            // show the prefix alone.
                            append(state.daysPrefixText)
                            if (!StringUtils.isNullOrBlank(state.daysValueText)) {
                                // Only the number span gets the pink colour and 26 sp size. The
                                // rest of the line keeps the Text's 16 sp dark grey.
                                withStyle(
                                    SpanStyle(
                                        color = Color(0xFFFF406F),
                                        fontSize = 26.sp,
                                    )
                                ) {
                                    append(state.daysValueText)
                                }
                            }
                            if (!StringUtils.isNullOrBlank(state.daysSuffixText)) {
                                append(state.daysSuffixText)
                            }
                        },
                        color = Color(0xFF333333),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .padding(top = 3.dp)
                    )
                    Text(
                        text = buildAnnotatedString {
                            // Uses a fixed label, followed by a pink percentage span.
                            append("怀孕概率：")
                            withStyle(SpanStyle(color = Color(0xFFFF406F))) {
                                // Any rate below 1, and any string that does not parse as a float,
                                // is shown as "<1%". For example "0.5" and "abc" both become
                                // "<1%", while "12" becomes "12%". The raw string is kept as it
                                // is, so "12.50" shows as "12.50%".
                                append(
                                    if ((state.pregnancyRate.toFloatOrNull() ?: 0f) < 1f) {
                                        "<1%"
                                    } else {
                                        state.pregnancyRate + "%"
                                    }
                                )
                            }
                        },
                        color = Color(0xFF666666),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .padding(top = 9.dp)
                    )
                    // The description is capped at three lines and ends with an ellipsis when it
                    // is cut.
                    Text(
                        text = state.desc,
                        color = Color(0xFF666666),
                        fontSize = 11.sp,
                        maxLines = 3,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .padding(horizontal = 18.dp)
                            .padding(top = 11.dp)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    // With canExpand false, tapping never toggles expansion and only opens the
                    // calendar activity. The tips line therefore stays collapsed at two lines
                    // whenever it overflows.
                    TipsExpandableInlineIconText(
                        originalText = state.tipsContent,
                        tipsName = "备孕小贴士：",
                        canExpand = false, // 是否能点击展开
                        maxLines = 2,
                        modifier = Modifier.padding(horizontal = 18.dp),
                        onClick = {
                            GoodPregnancyCalendarActivity.start(context)
                        }
                    )
                    Box(
                        modifier = Modifier
                            .padding(start = 14.dp, top = 10.dp, end = 20.dp)
                            .fillMaxWidth()
                    ) {
                        Image(
                            painter = painterResource(R.mipmap.bg_home_pregnancy_info_rha_btn),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier.matchParentSize()
                        )
                        // The whole row, not just the arrow, is the tap target. Both the Text
                        // below and this click handler test hasFilledScale == true, so a null
                        // value is treated the same as false.
                        Row(
                            modifier = Modifier
                                .padding(start = 22.dp, top = 7.dp, bottom = 7.dp)
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .clickNoEffects("home_preparing_pregnant_view_click_rha") {
                                    // 已填写量表则查看备孕旅程，否则进入生殖健康问卷
                                    if (state.hasFilledScale == true) {
                                        KMPMainActivity.start(context, "route.PregnancyRoadmap")
                                    } else {
                                        // A null or blank reproductiveTemplateId falls back to a
                                        // fixed id string. The Elvis operator on the else branch
                                        // only satisfies the nullable type.
                                        val templateId = if (StringUtils.isNullOrBlank(state.reproductiveTemplateId)) {
                                            "2070467143088935519"
                                        } else {
                                            state.reproductiveTemplateId ?: ""
                                        }
                                        // The questionnaire route receives the chosen template id,
                                        // the record id (an empty string when reproductiveRecordId
                                        // is null) and a fixed status of "1".
                                        NativeHostNavigator.open(
                                            NativeHostRoute(
                                                "reproductive_health",
                                                params = mapOf(
                                                    "questionnaireTemplateId" to templateId,
                                                    "id" to (state.reproductiveRecordId ?: ""),
                                                    "status" to "1"
                                                )
                                            )
                                        )
                                    }
                                },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = if (state.hasFilledScale == true) {
                                    "查看我的备孕旅程"
                                } else {
                                    "开启我的备孕旅程"
                                },
                                color = Color(0xFFFF5982),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Image(
                                painter = painterResource(R.mipmap.icon_home_pregnancy_info_red_right_arrow),
                                contentDescription = null,
                                contentScale = ContentScale.FillWidth,
                                modifier = Modifier
                                    .padding(start = 4.dp)
                                    .width(8.dp)
                            )
                        }
                    }
                }
            }
            // The insight view is placed in the outer Column, after the profile panel, so it
            // always lies below the panel rather than over the background figure.
            aiInsightBean?.let {
                PregnancyInsightView(
                    modifier = Modifier
                        .padding(top = 24.dp, start = 10.dp, end = 10.dp)
                        .fillMaxWidth(),
                    statusTitle = it.title,
                    content = it.content,
                    updateTime = it.updateTime,
                    status = it.status,
                )
            }
        }
    }
}

/**
 * Draws a start placeholder, a coloured tipsName and originalText as one annotated Text. When the
 * text overflows maxLines and is not expanded, the text is cut at the measured line end and
 * followed by "..." and an end placeholder. Tapping calls onClick every time, and toggles
 * expansion first only when canExpand is true and an overflow was detected.
 */
@Composable
private fun TipsExpandableInlineIconText(
    modifier: Modifier = Modifier,
    tipsName: String,
    originalText: String,
    canExpand: Boolean = true,
    maxLines: Int = 3,
    onClick: () -> Unit = {}
) {
    // expanded switches between maxLines and unlimited lines. It can only become true through the
    // click handler below.
    var expanded by remember { mutableStateOf(false) }
    var hasOverflow by remember { mutableStateOf(false) }
    // Character offset, within the full annotated text, where line index maxLines - 1 ends. It is
    // written once, at the same time hasOverflow becomes true.
    var visibleLineEnd by remember { mutableIntStateOf(0) }
    // Rebuilt on every composition, so setting hasOverflow in onTextLayout causes one more
    // composition that switches to the shortened form.
    val annotatedText = buildAnnotatedString {
        appendInlineContent("startIcon")
        withStyle(SpanStyle(color = Color(0xFFFF406F))) {
            append(tipsName)
        }

        if (hasOverflow && !expanded) {
            // The offset counts the start placeholder and tipsName as well, so applying it to
            // originalText alone overshoots. The extra tipsName.length + 3 characters are dropped
            // to make room for those and for the ellipsis. For example, with a 6-character
            // tipsName and a line end of 40, 40 characters are taken and 9 dropped, leaving 31
            // before the "...".
            val visibleText = originalText.take(visibleLineEnd).dropLast(tipsName.length + 3)
            append(visibleText)
            append("...")
            appendInlineContent("endIcon")
        } else {
            append(originalText)
        }
    }

    // The keys must match the ids passed to appendInlineContent above. These entries reserve 14 sp
    // and 13 sp square slots, centred vertically on the text line.
    val inlineContent = mapOf(
        "startIcon" to InlineTextContent(
            Placeholder(
                width = 14.sp,
                height = 14.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
        },
        "endIcon" to InlineTextContent(
            Placeholder(
                width = 13.sp,
                height = 13.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            )
        ) {
        }
    )

    // animateContentSize animates the height change when maxLines switches between the limit and
    // Int.MAX_VALUE.
    Text(
        text = annotatedText,
        color = Color(0xFF666666),
        fontSize = 11.sp,
        lineHeight = 16.sp,
        modifier = modifier
            .fillMaxWidth()
            .animateContentSize()
            .clickNoEffects {
                // 只有内容放不下，才可以展开、收起
                if (canExpand && hasOverflow) {
                    // Toggling is skipped when the text fits, so a short tip never switches into
                    // an expanded state that would look the same.
                    expanded = !expanded
                }
                // Runs after any toggle, on every tap, whether or not expansion changed.
                onClick()
            },
        maxLines = if (expanded) {
            // Removes the line limit so the full originalText appended in the else branch is
            // shown.
            Int.MAX_VALUE
        } else {
            maxLines
        },
        inlineContent = inlineContent,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
            // 只计算一次，是否放不下
            if (!hasOverflow && textLayoutResult.hasVisualOverflow) {
                // After this, later layouts of the shortened text may report no overflow, but
                // hasOverflow stays true for the life of this composable, so the collapsed form is
                // kept.
                hasOverflow = true
                // getLineEnd takes a zero-based line index, so maxLines must be at least 1. With
                // maxLines 2, this reads the end of the second line.
                visibleLineEnd = textLayoutResult.getLineEnd(maxLines - 1)
            }
        }
    )
}

/*
 * Draws the home-screen card for a baby that has been born: a full-width background, a baby
 * illustration that may be overlapped by a floating list of abnormal indicators, a profile panel
 * and an optional AI insight card below it. HasGivenBirthCard takes every value from the
 * HomeOverviewModel, keeps no state of its own and reports taps only through its callbacks. The
 * profile panel shows one of two things: the baby's age, weight, body length and change tips, or,
 * when babyAgeText is null or blank, a prompt with a button to fill in baby info. BabyChangeTips
 * fits the tips into the height left in the panel. It measures candidate strings with a
 * TextMeasurer, binary-searches for the longest prefix that fits, and ends the text with an inline
 * arrow.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.painterResource

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.ui.state.InsightAnimationState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_improve_info_btn
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_pregnant
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_profile
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_baby
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_baby_change
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow2

import kotlin.math.max

/**
 * Every callback defaults to a no-op, so a caller only wires the ones it needs;
 * insightAnimationState is passed unchanged to the insight card.
 */
@Composable
fun HasGivenBirthCard(
    modifier: Modifier = Modifier,
    overview: HomeOverviewModel,
    insightAnimationState: InsightAnimationState? = null,
    onBabyChangeClick: () -> Unit = {},
    onFillBabyInfoClick: () -> Unit = {},
    onInsightClick: () -> Unit = {},
    onRetryInsightClick: () -> Unit = {},
    onAbnormalClick: (AbnormalIndicator) -> Unit = {},
) {

    // The profile and baby painters are kept in locals because their intrinsic sizes also give the
    // aspect ratios used further down.
    val bgHomePregnancyInfoProfile = painterResource(Res.drawable.bg_home_pregnancy_info_profile)
    val iconHomePregnancyInfoBaby = painterResource(Res.drawable.icon_home_pregnancy_info_baby)

    // Sets the width of the profile panel and, minus 36dp, the width of the tips, so changing it
    // resizes both.
    val bgContentHeader = 168.dp
    // The DIN family is looked up by name and applied below only to numbers: the digits of the
    // age, the weight value and the body length value.
    val dinFontFamily = HostFontRegistry.getFont("DIN")

    // Box children are drawn in order, so the background, illustration, abnormal card and Column
    // stack from bottom to top. The Box is as tall as its tallest child.
    Box(
        modifier = modifier.fillMaxWidth()
    ) {
        // At full width its height follows the drawable's aspect ratio, which usually decides how
        // tall the card is.
        Image(
            painter = painterResource(Res.drawable.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )

        // The width is fixed at 120dp and the height comes from the intrinsic aspect ratio, so the
        // illustration keeps its proportions at any screen width.
        Image(
            painter = iconHomePregnancyInfoBaby,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 80.dp, end = 40.dp)
                .width(120.dp)
                .aspectRatio((iconHomePregnancyInfoBaby.intrinsicSize.width / iconHomePregnancyInfoBaby.intrinsicSize.height))
                .align(Alignment.TopEnd)
                .clickNoEffects { },
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )

        // Drawn after the illustration in the same top-end corner (80dp down, but only 5dp from
        // the edge and 160dp wide), so it covers part of the picture. It is omitted when there are
        // no indicators.
        if (overview.abnormalIndicators.isNotEmpty()) {
            AbnormalFloatingCardView(
                modifier = Modifier
                    .padding(top = 80.dp, end = 5.dp)
                    .width(160.dp)
                    .align(Alignment.TopEnd),
                list = overview.abnormalIndicators,
                onItemClick = onAbnormalClick
            )
        }

        Column(modifier = Modifier.fillMaxWidth()) {
            // The panel is centred and then moved left by half its width plus 5.5dp. With width
            // 168dp the offset is -89.5dp, so the right edge ends 5.5dp left of the card's centre
            // line.
            Box(
                modifier = Modifier
                    .padding(top = 39.dp)
                    .align(Alignment.CenterHorizontally)
                    .offset(x = -(bgContentHeader / 2 + 5.5.dp))
                    .width(bgContentHeader)
                    .aspectRatio(bgHomePregnancyInfoProfile.intrinsicSize.width / bgHomePregnancyInfoProfile.intrinsicSize.height)
            ) {
                // FillBounds stretches the drawable to the panel, whose aspect ratio already
                // matches the drawable, so the image is not distorted.
                Image(
                    painter = bgHomePregnancyInfoProfile,
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )

                // fillMaxHeight ties this Column to the panel's fixed height. That gives
                // BabyChangeTips a bounded height to share out through weight.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(start = 18.dp, top = 12.dp, end = 12.dp, bottom = 12.dp)
                ) {
                    // A null or blank age switches the whole panel to the fill-in prompt, whatever
                    // the other overview fields hold.
                    if (overview.babyAgeText.isNullOrBlank().not()) {
                        // The non-null assertion cannot throw here because isNullOrBlank was false
                        // just above.
                        val babyAgeText = overview.babyAgeText!!

                        // The highlight ends at the first 岁 or, if there is none, at the first 月.
                        // For "3岁2月" the index is 1, so only "3" is enlarged. When neither
                        // character is found, or it stands first, the index stays 0.
                        var highlightStartIndex = 0
                        if (babyAgeText.contains("岁")) {
                            highlightStartIndex = max(babyAgeText.indexOf("岁"), 0)
                        } else if (babyAgeText.contains("月")) {
                            highlightStartIndex = max(babyAgeText.indexOf("月"), 0)
                        }

                        // Every branch appends the whole babyAgeText in order, so indices in the
                        // built string match indices in babyAgeText, which the digit styling below
                        // relies on.
                        val babyAgeAnnotatedText = buildAnnotatedString {

                            // An index of 0 means there is no prefix to highlight, and the text is
                            // appended with no span.
                            if (highlightStartIndex > 0) {
                                if (babyAgeText.length > highlightStartIndex) {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xFFFF406F),
                                            fontSize = 23.sp
                                        )
                                    ) {
                                        append(babyAgeText.substring(0, highlightStartIndex))
                                    }
                                    append(babyAgeText.drop(highlightStartIndex))
                                } else {
                                    append(babyAgeText)
                                }
                            } else {
                                append(babyAgeText)
                            }

                            // 强制对所有数字应用 DIN 字体
                            val pattern = "[0-9]+".toRegex()
                            // Regex ranges are inclusive but addStyle takes an exclusive end,
                            // hence last + 1. For "12月" the match 0..1 becomes start 0, end 2.
                            pattern.findAll(babyAgeText).forEach { match ->
                                addStyle(
                                    style = SpanStyle(fontFamily = dinFontFamily),
                                    start = match.range.first,
                                    end = match.range.last + 1
                                )
                            }
                        }

                        // Spans override the Text defaults, so the highlighted prefix is pink at
                        // 23sp while the rest is #333333 at 17sp. DIN applies to digits in both
                        // parts.
                        Text(
                            text = babyAgeAnnotatedText,
                            modifier = Modifier.padding(top = 3.dp),
                            color = Color(0xFF333333),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 28.sp,
                        )

                        // Only the weight number gets the dark 15sp DIN span. The fixed label and
                        // the unit take the Text's #666666 at 11sp.
                        val bodyWeightText = buildAnnotatedString {
                            append("体重")
                            append(" ")

                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF333333),
                                    fontFamily = dinFontFamily,
                                    fontSize = 15.sp
                                )
                            ) {
                                append(overview.weight)
                            }

                            append(" ")
                            append(overview.weightUnit)
                        }

                        Text(
                            text = bodyWeightText,
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 16.sp,
                        )

                        // Built the same way as the weight line, but the label also comes from the
                        // model.
                        val bodyLengthText = buildAnnotatedString {
                            append(overview.bodyLengthName)
                            append(" ")

                            withStyle(
                                style = SpanStyle(
                                    color = Color(0xFF333333),
                                    fontFamily = dinFontFamily,
                                    fontSize = 15.sp
                                )
                            ) {
                                append(overview.bodyLengthValue)
                            }

                            append(" ")
                            append(overview.bodyLengthUnit)
                        }

                        Text(
                            text = bodyLengthText,
                            modifier = Modifier.padding(top = 8.dp),
                            color = Color(0xFF666666),
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 16.sp,
                        )

                        Row(
                            modifier = Modifier.padding(top = 12.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(Res.drawable.icon_home_pregnancy_info_baby_change),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(17.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            
                            Spacer(modifier = Modifier.width(4.dp))

                            Text(
                                text = "宝宝变化：",
                                color = Color(0xFF333333),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = 16.sp,
                            )
                        }

                        // weight(1f, fill = false) gives the tips the height left after the rows
                        // above as a maximum, without forcing it to fill that height. That maximum
                        // is the constraints.maxHeight BabyChangeTips truncates against. The width
                        // is 168 - 20 - 16 = 132dp.
                        BabyChangeTips(
                            modifier = Modifier
                                .weight(1f, fill = false)
                                .width(bgContentHeader - 20.dp - 16.dp)
                                .padding(top = 6.dp),
                            text = overview.tipsContent,
                            onClick = onBabyChangeClick
                        )

                    } else {
                        // Shown when no baby age is available. The button below is the only tap
                        // target in this branch.
                        Text(
                            text = "请填写宝宝信息",
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .fillMaxWidth(),
                            color = Color(0xFFFF406F),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 20.sp,
                        )

                        Spacer(modifier = Modifier.height(10.dp))

                        Text(
                            text = "以获取宝宝发育参考与个性化指导",
                            modifier = Modifier.fillMaxWidth(),
                            color = Color(0xFF333333),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 18.sp,
                        )

                        // The 100dp × 33dp Row is the tap area; the key string and
                        // onFillBabyInfoClick are both passed to clickNoEffects.
                        Row(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .width(100.dp)
                                .height(33.dp)
                                .clickNoEffects(
                                    key = "home_fill_baby_info",
                                    click = onFillBabyInfoClick
                                ),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Stacks the stretched button background under the centred
                            // label-and-arrow row.
                            Box(
                                modifier = Modifier.fillMaxWidth().height(33.dp)
                            ) {
                                Image(
                                    painter = painterResource(Res.drawable.bg_home_pregnancy_info_improve_info_btn),
                                    contentDescription = null,
                                    modifier = Modifier.matchParentSize(),
                                    contentScale = ContentScale.FillBounds
                                )

                                Row(
                                    modifier = Modifier.align(Alignment.Center),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Text(
                                        text = "去填写",
                                        color = Color(0xFFFF406F),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.SemiBold,
                                        lineHeight = 18.sp,
                                        maxLines = 1,
                                    )

                                    Spacer(modifier = Modifier.width(5.dp))

                                    Image(
                                        painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow2),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .width(5.dp),
                                        contentScale = ContentScale.FillWidth
                                    )
                                }
                            }
                        }
                    }

                }

            }

            // 宝宝信息后面追加一个 AI 辅助卡片
            if (overview.hasAiInsight) {
                // Placed in the Column below the profile panel, so it appears under the baby info.
                // Status, animation state and both callbacks are forwarded unchanged.
                PregnancyInsightCard(
                    modifier = Modifier.padding(start = 10.dp, top = 16.dp, end = 10.dp).fillMaxWidth(),
                    title = overview.aiInsightTitle,
                    content = overview.aiInsightText,
                    updateTime = overview.aiInsightUpdateTime,
                    status = overview.aiInsightStatus,
                    insightAnimationState = insightAnimationState,
                    onClick = onInsightClick,
                    onRetryClick = onRetryInsightClick
                )
            }
        }
    }
}

/**
 * Draws the tips text cut to the space it is given and always ends with a small arrow icon as
 * inline content; the whole area calls onClick when tapped. For each new set of inputs, remember
 * recomputes the cut text by repeated measurement, and it is reused on later recompositions.
 */
@Composable
private fun BabyChangeTips(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    // This id links the slot added by appendInlineContent to the entry in the Text's inlineContent
    // map; the two must match for the arrow to appear.
    val arrowPlaceholderId = "baby_change_arrow"
    // The same placeholder is passed to both the measurer and the Text, so the measured height
    // matches the drawn height.
    val arrowPlaceholder = Placeholder(
        width = 13.sp,
        height = 14.sp,
        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
    )
    val density = LocalDensity.current
    // Measuring and drawing both use this style; if they differed, a string judged to fit could
    // still overflow once drawn.
    val textStyle = LocalTextStyle.current.copy(
        color = Color(0xFF666666),
        fontSize = 12.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 16.sp
    )
    val textMeasurer = rememberTextMeasurer()
    // Keeps the first textEndExclusive characters and trims trailing whitespace. It adds "..."
    // only when characters were dropped, then the arrow slot. For "abc def" and 4 the result is
    // "abc..." followed by the slot.
    fun buildTipsContent(source: String, textEndExclusive: Int): AnnotatedString = buildAnnotatedString {
        append(source.take(textEndExclusive).trimEnd())
        if (textEndExclusive < source.length) append("...")
        appendInlineContent(arrowPlaceholderId)
    }

    // Measures with the real style and placeholder. A string fits when it does not overflow the
    // width and its height is within the limit plus the tolerance.
    fun fits(constraints: Constraints, maxTextHeightPx: Int, edgeTolerancePx: Float, value: AnnotatedString): Boolean {
        val result = textMeasurer.measure(
            text = value,
            style = textStyle,
            constraints = constraints,
            placeholders = listOf(
                AnnotatedString.Range(
                    item = arrowPlaceholder,
                    start = value.text.lastIndex,
                    end = value.length
                )
            )
        )
        // The tolerance of 1dp in pixels lets a string whose height lands just over the limit
        // still count as fitting.
        return !result.didOverflowWidth && result.size.height <= maxTextHeightPx + edgeTolerancePx
    }

    // BoxWithConstraints exposes the maximum size set by the parent's weight and width, which
    // drives the height limit below.
    BoxWithConstraints(
        modifier = modifier.clickNoEffects(
            key = "home_baby_change_tips",
            click = onClick
        )
    ) {
        // 10dp is taken off the allowed height; at density 3 that is 30px.
        val bottomPaddingPx = with(density) { 10.dp.roundToPx() }
        // The text height is capped at maxHeight minus the padding, but never below 28dp. With
        // maxHeight 200px at density 3 the limit is 170px, and with maxHeight 60px it is raised to
        // 84px.
        val maxTextHeightPx = (constraints.maxHeight - bottomPaddingPx).coerceAtLeast(with(density) { 28.dp.roundToPx() })
        val edgeTolerancePx = with(density) { 1.dp.toPx() }
        // Only the width is bounded, so measurement reports the full wrapped height, which fits
        // then compares with the limit.
        val measureConstraints = Constraints(maxWidth = constraints.maxWidth)

        // The keys are every input to the measurement, so a new text, style, width, height limit
        // or measurer triggers a fresh search.
        val measuredContent = remember(
            text,
            textStyle,
            measureConstraints,
            maxTextHeightPx,
            edgeTolerancePx,
            textMeasurer
        ) {
            // When the full text fits it is used as is, with no ellipsis.
            if (fits(measureConstraints, maxTextHeightPx, edgeTolerancePx, buildTipsContent(text, text.length))) {
                buildTipsContent(text, text.length)
            } else {
                // 二分查找能完整放下的最长文本
                var low = 0
                var high = text.length
                var bestEndExclusive = 0
                // This assumes a shorter prefix never needs more room than a longer one. low and
                // high narrow on the largest length that fits. For length 40: mid 20 fits gives
                // low 21; mid 30 fails gives high 29; and so on until low passes high.
                while (low <= high) {
                    val mid = (low + high) / 2
                    if (fits(measureConstraints, maxTextHeightPx, edgeTolerancePx, buildTipsContent(text, mid))) {
                        bestEndExclusive = mid
                        low = mid + 1
                    } else {
                        high = mid - 1
                    }
                }
                // If no prefix fits, bestEndExclusive stays 0 and only "..." and the arrow are
                // shown (just the arrow for empty text).
                buildTipsContent(text, bestEndExclusive)
            }
        }
        // Clip cuts off anything still too tall, which can happen when even the shortest string
        // exceeds the height limit.
        Text(
            text = measuredContent,
            style = textStyle,
            overflow = TextOverflow.Clip,
            softWrap = true,
            inlineContent = mapOf(
                arrowPlaceholderId to InlineTextContent(
                    placeholder = arrowPlaceholder
                ) {
                    // The 12dp icon sits inside the 13sp × 14sp placeholder, which is centred on
                    // the text line.
                    Image(
                        painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp)
                    )
                }
            )
        )
    }
}

/*
 * Draws the home-screen pregnancy summary card from one HomeOverviewModel: a full-width
 * background, a week-dependent illustration pinned top-right, an optional abnormal-indicator
 * capsule, a profile panel with gestational age, due date, body length, weight and two
 * change-entry buttons, then an optional insight card. PregnantCard keeps no state of its own; it
 * reads every value from the model and routes each tap to one of its callback parameters. All
 * layers share one Box, so later children draw over earlier ones where they overlap. The private
 * ChangeView helper builds the mother and baby change buttons.
 */
package com.daltalix.kmp.mod_home.ui.components.pregnancyinfo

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.AbnormalIndicator
import com.daltalix.kmp.mod_home.bean.HomeOverviewModel
import com.daltalix.kmp.mod_home.bean.formatDueDate
import com.daltalix.kmp.mod_home.ui.state.InsightAnimationState
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_baby_change
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_mother_change
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_pregnant
import com.dorvavo.mod_home.resources.bg_home_pregnancy_info_profile
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_gray_right_arrow
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_red_right_arrow2
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_women1
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_women2
import com.dorvavo.mod_home.resources.icon_home_pregnancy_info_women3

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun PregnantCard(
    modifier: Modifier = Modifier,
    overview: HomeOverviewModel,
    insightAnimationState: com.daltalix.kmp.mod_home.ui.state.InsightAnimationState? = null,
    onDueDateClick: () -> Unit = {},
    onMotherChangeClick: () -> Unit = {},
    onBabyChangeClick: () -> Unit = {},
    onInsightClick: () -> Unit = {},
    onRetryInsightClick: () -> Unit = {},
    onAbnormalClick: (AbnormalIndicator) -> Unit = {}
) {
    // A null week or day is shown as 0, and week 0 selects the first illustration branch below.
    val weekNum = overview.gestationalWeek ?: 0
    val dayNum = overview.gestationalDay ?: 0
    // The profile painter is loaded once because it is used twice: its intrinsic size sets the
    // panel's aspect ratio, and it is drawn as the panel background.
    val profile = painterResource(Res.drawable.bg_home_pregnancy_info_profile)
    val dinFont = HostFontRegistry.getFont("DIN")
    // Children are stacked in order: background, illustration, capsule, then the content column on
    // top.
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // 背景
        Image(
            painter = painterResource(Res.drawable.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // 孕妇插图，按孕周切换
        val fetusIcon = when {
            // The week bands are 0..12, 13..27 and 28 and above. The padding and width `when`
            // blocks below use the same bands and must be kept in step. For example, week 20 gives
            // women2 with a 43dp end padding and a 124dp width.
            weekNum <= 12  -> painterResource(Res.drawable.icon_home_pregnancy_info_women1)
            weekNum in 13..27 -> painterResource(Res.drawable.icon_home_pregnancy_info_women2)
            else  -> painterResource(Res.drawable.icon_home_pregnancy_info_women3)
        }
        // fillMaxHeight takes the height the Box already gets from the background and content
        // column. FillWidth with TopCenter alignment scales the art to the chosen width and
        // anchors it at the top, so any excess height falls below.
        Image(
            painter = fetusIcon,
            contentDescription = null,
            modifier = Modifier
                .padding(
                    top = 8.dp,
                    end = when{
                        weekNum <=12 -> 25.dp
                        weekNum in 13..27 -> 43.dp
                        else -> 37.dp
                    }
                )
                .width(
                    when{
                        weekNum <=12 -> 152.dp
                        weekNum in 13..27 -> 124.dp
                        else -> 140.dp
                    }
                )
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .clickNoEffects {},
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        // 异常胶囊
        if (overview.abnormalIndicators.isNotEmpty()) {
            // Shown only when there is at least one indicator. Because it is declared after the
            // illustration, it sits over it, 80dp from the top on the same right edge.
            AbnormalFloatingCardView(
                modifier = Modifier
                    .padding(top = 80.dp, end = 5.dp)
                    .width(160.dp)
                    .align(Alignment.TopEnd), // 用 TopEnd
                list = overview.abnormalIndicators,
                onItemClick = onAbnormalClick
            )
        }

        // 内容
        Column(Modifier.fillMaxWidth()) {
            // After centring, the offset moves the 168dp panel left by 84 + 5.5 = 89.5dp, so its
            // right edge ends 5.5dp left of the card's centre line. Offset moves only the drawing,
            // not the layout of siblings. The aspect ratio gives a height of 168dp divided by the
            // profile image's width/height ratio.
            Box(
                Modifier
                    .padding(top = 39.dp)
                    .align(Alignment.CenterHorizontally)
                    // 向左偏移半个宽度再加 5.5dp
                    .offset(x = -((168.dp / 2) + 5.5.dp))
                    .width(168.dp)
                    .aspectRatio(
                        ratio = profile.intrinsicSize.width /
                                profile.intrinsicSize.height,
                        matchHeightConstraintsFirst = false
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // matchParentSize keeps the image from changing the panel's size. FillBounds does
                // not distort it because the panel already has the image's own ratio.
                Image(
                    painter = profile,
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )
                Column(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 18.dp, end = 12.dp)
                        .padding(top = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // For week 20, day 3 this reads "孕 20 周+3天". The 20 is 23sp pink DIN and the 3
                    // is DIN at the base 13sp, semibold, grey.
                    Text(
                        text = buildAnnotatedString {
                            append("孕 ")
                            withStyle(
                                SpanStyle(
                                    fontSize = 23.sp,
                                    fontFamily = dinFont,
                                    color = Color(0xFFFF406F)
                                )
                            ) { append(weekNum.toString()) }
                            append(" 周+")
                            withStyle(SpanStyle(fontFamily = dinFont)) {
                                append(
                                    dayNum.toString()
                                )
                            }
                            append("天")
                        },
                        modifier = Modifier.padding(top = 3.dp),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        color = Color(0xFF333333)
                    )


                    // The whole row, text plus arrow, is one tap target; it passes the string
                    // "pregnant_due_date" with the handler.
                    Row(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .clickNoEffects("pregnant_due_date") {
                                onDueDateClick()
                            },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The due date text comes from formatDueDate applied to overview.dueDate.
                        // Only the label prefix is fixed here.
                        Text(
                            text = "预产期 ${formatDueDate(overview.dueDate)}",
                            fontSize = 11.sp,
                            fontWeight = FontWeight.Normal,
                            color = Color(0xFF666666)
                        )
                        Image(
                            painter = painterResource(Res.drawable.icon_home_pregnancy_info_gray_right_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .width(11.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // The label, value and unit all come from the model. Only the value is
                    // restyled, to 15sp medium black DIN; the label and unit keep the 11sp grey
                    // base style.
                    Text(
                        text = buildAnnotatedString {
                            append("${overview.bodyLengthName} ")
                            withStyle(
                                SpanStyle(
                                    fontFamily = dinFont,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFF000000)
                                )
                            ) { append(overview.bodyLengthValue) }
                            append(" ${overview.bodyLengthUnit}")
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 11.sp,
                        color = Color(0xFF666666)
                    )

                    // Built the same way as the body-length line, but the "体重" label is fixed here
                    // and not taken from the model.
                    Text(
                        text = buildAnnotatedString {
                            append("体重 ")
                            withStyle(
                                SpanStyle(
                                    fontFamily = dinFont,
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color(0xFF000000)
                                )
                            ) { append(overview.weight) }
                            append(" ${overview.weightUnit}")
                        },
                        modifier = Modifier.padding(top = 8.dp),
                        fontSize = 11.sp,
                        color = Color(0xFF666666)
                    )
                    // This 8dp gap separates the measurements from the change buttons. The two
                    // buttons themselves are stacked with no gap between them.
                    Spacer(Modifier.height(8.dp))
                    // The title passed in is also used to build the button's click identifier, so
                    // the two buttons get distinct identifiers: change_妈妈变化 and change_宝宝变化.
                    ChangeView("妈妈变化", Res.drawable.bg_home_pregnancy_info_mother_change, onMotherChangeClick)
                    ChangeView("宝宝变化", Res.drawable.bg_home_pregnancy_info_baby_change, onBabyChangeClick)
                }
            }

            // The insight card follows the offset profile panel in the column flow. The nullable
            // animation state is passed through unchanged, and both the tap and the retry
            // callbacks are forwarded.
            if (overview.hasAiInsight) {
                PregnancyInsightCard(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                        .fillMaxWidth(),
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


// 变化入口按钮（妈妈变化 / 宝宝变化）
@Composable
private fun ChangeView(
    title: String,
    res: DrawableResource,
    onClick: () -> Unit
) {
    // Each button has a fixed 103×33dp size, and the whole area reacts to taps. The identifier is
    // "change_" followed by the title.
    Box(
        Modifier
            .width(103.dp)
            .height(33.dp)
            .clickNoEffects("change_$title") { onClick() },
        contentAlignment = Alignment.TopStart
    ) {
        // FillBounds stretches each background drawable to exactly 103×33dp, whatever its own
        // proportions are.
        Image(
            painter = painterResource(res),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize(),
            contentScale = ContentScale.FillBounds
        )


        // The label row is centred vertically, starts 35dp from the left edge and is drawn 2dp
        // higher. Because the offset comes before the padding, it shifts the whole padded row.
        Row(
            Modifier
                .align(Alignment.CenterStart)
                .offset(x = 0.dp, y = (-2).dp)
                .padding(start = 35.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is limited to one line at 9sp, so longer titles cannot grow the
            // fixed-height button.
            Text(
                title,
                color = Color(0xFF333333),
                fontSize = 9.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 12.sp,
                maxLines = 1
            )
            // The arrow is fixed at 5dp wide, and FillWidth derives its height from the drawable's
            // proportions.
            Image(
                painter = painterResource(Res.drawable.icon_home_pregnancy_info_red_right_arrow2),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .width(5.dp),
                contentScale = ContentScale.FillWidth,
            )

        }
    }
}

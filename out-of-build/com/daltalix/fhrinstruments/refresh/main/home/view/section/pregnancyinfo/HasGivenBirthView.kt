/*
 * Draws a home-screen card for a baby already born, stacking a background, a baby illustration, an
 * optional abnormal-item card and a profile panel in one Box, with later children drawn over
 * earlier ones. The profile panel has two branches, chosen by whether babyAgeStr has text. With
 * text it shows age, weight, length and a tappable tip that records a tracking event and opens
 * NewBabyGrowActivity. Without text it shows a prompt and a button that passes newBornId to
 * jumpToBabyInfoPage. The state is only read, and an insight section appears under the panel only
 * when a PregnancyAiInsightBean is supplied.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.grow.NewBabyGrowActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean

/**
 * The bean parameter defaults to null, so callers that have no insight data can leave it out and
 * the insight section is skipped.
 */
@Composable
fun HasGivenBirthView(
    state: FertilityUiState.HasGivenBirthBean,
    bean: PregnancyAiInsightBean? = null,
) {

    // The context is read here, during composition, because the click lambdas below run later,
    // outside composition, where LocalContext.current cannot be read.
    val context = LocalContext.current

    // The Box draws its children in declaration order, so the profile Column, declared last, sits
    // above both images and the abnormal card.
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        // FillWidth scales the background to the full width and lets its height follow the image's
        // aspect ratio.
        Image(
            painterResource(R.mipmap.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // The illustration is pinned to the top-end corner, 80dp down and 40dp in from the edge,
        // and is 120dp wide. TopCenter keeps the scaled picture at the top of its slot when the
        // slot is taller than the picture.
        Image(
            painterResource(R.mipmap.icon_home_pregnancy_info_baby),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 80.dp, end = 40.dp)
                .width(120.dp)
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .clickNoEffects { },
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )
        // isNullOrEmpty covers both a null list and an empty one, so the floating card is composed
        // only when there is at least one entry.
        if (!state.abnormalList.isNullOrEmpty()) {
            // The card shares the top-end corner with the baby illustration but is declared after
            // it, so it draws on top. It is 160dp square and starts 100dp down.
            AbnormalFloatingCardView(
                Modifier
                    .padding(top = 100.dp, end = 5.dp)
                    .size(160.dp)
                    .align(Alignment.TopEnd), state.abnormalList
            )
        }

        // This Column stacks the profile panel and, below it, the optional insight view.
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The panel is fixed at 166dp wide and is at least 210dp tall, so it grows taller only
            // if its text needs more room.
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 39.dp)
                    .width(166.dp)
                    .sizeIn(minHeight = 210.dp),
            ) {
                // matchParentSize stretches the background to the size the text column gives the
                // Box, without the background affecting that size.
                Image(
                    painterResource(R.mipmap.bg_home_pregnancy_info_profile),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )

                // The 18dp by 19dp padding keeps the text inside the panel's background frame.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 19.dp)
                ) {
                    // A null or blank age switches the whole panel to the fill-in prompt, so
                    // weight, length and tips are shown only alongside an age.
                    if (!state.babyAgeStr.isNullOrBlank()) {
                        Text(
                            text = buildAnnotatedString {
                                // 查找 "岁" 或 "月" 的位置
                                val unitIndex = when {
                                    // 岁 is checked before 月, so "1岁2月" splits at index 1. "10月"
                                    // has no 岁 and splits at 月, index 2. Because contains() is
                                    // tested first, indexOf never returns -1 here, and the maxOf
                                    // against 0 only sets a floor.
                                    state.babyAgeStr.contains("岁") -> maxOf(state.babyAgeStr.indexOf("岁"), 0)
                                    state.babyAgeStr.contains("月") -> maxOf(state.babyAgeStr.indexOf("月"), 0)
                                    else -> 0
                                }

                                // An index of 0 covers both a string that starts with the unit and
                                // a string with no unit at all. Either case falls through to plain
                                // 18sp text. A found index is always less than the length, so the
                                // second test holds whenever the first does.
                                if (unitIndex > 0 && state.babyAgeStr.length > unitIndex) {
                                    // 数字部分：大号字体
                                    withStyle(SpanStyle(color = Color(0xFFFF406F), fontSize = 24.sp)) {
                                        // For "10月" this appends "10" in pink at 24sp. The rest of
                                        // the string, "月", is added next at the Text's 18sp.
                                        append(state.babyAgeStr.substring(0, unitIndex))
                                    }
                                    // 单位部分：普通大小
                                    append(state.babyAgeStr.drop(unitIndex))
                                } else {
                                    append(state.babyAgeStr)
                                }
                            },
                            modifier = Modifier.padding(top = 3.dp),
                            color = Color(0xFF333333),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        Text(
                            text = buildAnnotatedString {
                                // The label and unit take the Text's 12sp grey, and only the
                                // weight value is enlarged to 16sp in a darker grey.
                                append("体重 ")
                                withStyle(SpanStyle(color = Color(0xFF333333), fontSize = 16.sp)) {
                                    append(state.weight)
                                }
                                append(" " + state.weightUnit)
                            },
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )


                        Text(
                            text = buildAnnotatedString {
                                // Unlike the weight line, the length label comes from state, so
                                // its wording is set by whoever builds the bean.
                                append(state.bodyLengthName + " ")
                                withStyle(SpanStyle(color = Color(0xFF333333), fontSize = 16.sp)) {
                                    append(state.bodyLengthValue)
                                }
                                append(" " + state.bodyLengthUnit)
                            },
                            modifier = Modifier.padding(top = 10.dp),
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        // Bottom alignment lines up the 17dp icon with the lower edge of the label
                        // text.
                        Row(
                            modifier = Modifier.padding(top = 20.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Bottom,
                        ) {
                            Image(
                                painter = painterResource(R.mipmap.icon_home_pregnancy_info_baby_change),
                                contentDescription = null,
                                modifier = Modifier.width(17.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(
                                text = "宝宝变化：",
                                color = Color(0xFF333333),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }

                        // The tips are limited to two lines and end with an ellipsis when they run
                        // longer.
                        Text(
                            text = state.tipsContent,
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .clickNoEffects {
                                    // The tracking event is recorded before the activity starts,
                                    // so each tap logs one event even if the launch fails
                                    // afterwards.
                                    TrackHelper.onEvent(MentalTrackValue.clickHomePageBabyChange)
                                    // toIntOrNull turns an empty or non-numeric pregnantWeek into
                                    // 0 instead of throwing.
                                    NewBabyGrowActivity.start(
                                        context,
                                        state.pregnantWeek.toIntOrNull() ?: 0,
                                        state.babyType
                                    )
                                },
                            color = Color(0xFF666666),
                            fontSize = 10.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )

                    } else {
                        // The first phrase is highlighted in pink at 16sp, and the rest of the
                        // sentence uses the Text's 14sp.
                        Text(
                            text = buildAnnotatedString {
                                withStyle(SpanStyle(color = Color(0xFFFF406F), fontSize = 16.sp)) {
                                    append("请填写宝宝信息")
                                }
                                append("以获取宝宝发育参考与个性化指导")
                            },
                            modifier = Modifier
                                .padding(top = 30.dp)
                                .fillMaxWidth(),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                        )

                        // paint draws the button image scaled to exactly 100 by 33dp, so the Row
                        // itself is the tap target and needs no separate background child.
                        Row(
                            modifier = Modifier
                                .padding(top = 11.dp)
                                .width(100.dp)
                                .height(33.dp)
                                .paint(
                                    painterResource(R.mipmap.bg_home_pregnancy_info_improve_info_btn),
                                    contentScale = ContentScale.FillBounds
                                )
                                .clickNoEffects {
                                    // Only the newBornId from state is handed over, and no
                                    // tracking event is sent on this path.
                                    jumpToBabyInfoPage(context, state.newBornId)
                                },
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = "去填写",
                                color = Color(0xFFFF406F),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            // A 5dp gap separates the label from the 5dp-wide arrow.
                            Spacer(Modifier.width(5.dp))
                            Image(
                                painter = painterResource(R.mipmap.icon_home_pregnancy_info_red_right_arrow2),
                                contentDescription = null,
                                modifier = Modifier.width(5.dp),
                                contentScale = ContentScale.FillWidth
                            )
                        }
                    }
                }
            }

            // The insight view takes the bean's title, content, updateTime and status as separate
            // arguments, and gets 10dp side margins and a 12dp gap below the panel.
            if (bean != null) {
                PregnancyInsightView(
                    modifier = Modifier
                        .padding(start = 10.dp, top = 12.dp, end = 10.dp)
                        .fillMaxWidth(),
                    bean.title,
                    bean.content,
                    bean.updateTime,
                    bean.status
                )
            }
        }
    }

}

/*
 * Draws the pregnancy-state home card as layered content in one full-width Box, where later
 * children paint over earlier ones: a background image, a week-dependent woman illustration, an
 * optional abnormal-item card, then a column with the profile card and an optional AI insight
 * panel. All text comes from the FertilityUiState.PregnantBean passed in. The profile card's
 * due-date row and its two ChangeView buttons launch other activities through the composition's
 * Context. ChangeView is a fixed-size private button that the two change entries share.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.pregnancyinfo

import androidx.annotation.DrawableRes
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.grow.NewBabyGrowActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PregnancyAiInsightBean

/**
 * 怀孕态-孕期界面
 */
@Composable
fun PregnantView(state: FertilityUiState.PregnantBean, aiInsightBean: PregnancyAiInsightBean? = null) {
    // The Context is read once during composition and captured by the click lambdas below, which
    // use it to start the health-record and growth activities.
    val context = LocalContext.current

    // Box children are stacked in declaration order, so the profile column declared last is drawn
    // above the illustration and the floating card.
    Box(modifier = Modifier.fillMaxWidth()) {
        //背景
        Image(
            painter = painterResource(id = R.mipmap.bg_home_pregnancy_info_pregnant),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )
        //按孕周显示的孕妇图
        val womanRes: Painter
        // These three values are assigned in every branch of the when below, so the image after it
        // always gets a painter, an end offset and a width.
        val womanRight: Dp
        val womanWidth: Dp
        when {
            // The first branch also takes week 0 and any negative week, because it only checks the
            // upper bound.
            state.pregnantWeek <= 12 -> {
                womanRight = 25.dp
                womanWidth = 152.dp
                womanRes = painterResource(id = R.mipmap.icon_home_pregnancy_info_women1)
            }

            // Week 20, for example, lands here: the second illustration, 124dp wide and 43dp in
            // from the right edge. Week 12 stays in the first branch and week 28 goes to else.
            state.pregnantWeek in 13..27 -> {
                womanRight = 43.dp
                womanWidth = 124.dp
                womanRes = painterResource(id = R.mipmap.icon_home_pregnancy_info_women2)
            }

            else -> {
                // Any week from 28 up, with no upper limit, uses the third illustration.
                womanRight = 37.dp
                womanWidth = 140.dp
                womanRes = painterResource(id = R.mipmap.icon_home_pregnancy_info_women3)
            }
        }

        // The image is anchored top-end under the card's top edge, and FillWidth scales it to the
        // width chosen above while keeping its aspect ratio.
        Image(
            painter = womanRes,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 8.dp, end = womanRight)
                .width(womanWidth)
                .fillMaxHeight()
                .align(Alignment.TopEnd)
                .clickNoEffects { },  //消费掉点击事件
            alignment = Alignment.TopCenter,
            contentScale = ContentScale.FillWidth
        )

        //异常浮动卡片
        if (state.abnormalList?.isNotEmpty() == true) {
            // Shown only when abnormalList is non-null and has at least one item. It is a 160dp
            // square at the top-end, 100dp down, so it sits over the illustration.
            AbnormalFloatingCardView(
                Modifier
                    .padding(top = 100.dp, end = 5.dp)
                    .size(160.dp)
                    .align(Alignment.TopEnd),
                state.abnormalList
            )
        }

        // This column starts at the Box's top-left and holds the profile card plus the optional
        // insight panel below it.
        Column(modifier = Modifier.fillMaxWidth()) {
            //左侧的资料卡片
            Box(
                modifier = Modifier
                    .padding(start = 20.dp, top = 39.dp)
                    .width(166.dp)
            ) {

                //资料卡片-背景图
                Image(
                    painter = painterResource(id = R.mipmap.bg_home_pregnancy_info_profile),
                    contentDescription = null,
                    modifier = Modifier
                        .matchParentSize(),
                    contentScale = ContentScale.FillBounds
                )

                // The background image uses matchParentSize, so the profile card's height comes
                // from this column's content and padding, and the image stretches to fit it.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 18.dp, vertical = 19.dp),
                ) {
                    // Only the week number is enlarged and pink. With week 20 and day 3 the line
                    // reads 孕 20 周+3天.
                    Text(
                        text = buildAnnotatedString {
                            append("孕 ")
                            withStyle(SpanStyle(color = Color(0xFFFF406F), fontSize = 24.sp)) {
                                append("${state.pregnantWeek}")
                            }
                            append(" 周+${state.pregnantDay}天")
                        },
                        modifier = Modifier.Companion
                            .padding(top = 3.dp),
                        color = Color(0xFF333333),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                    )

                    // The whole row, text and arrow together, is the tap target. It opens the
                    // pregnancy health-record screen with AccountHelper.pregnancyInfo and the
                    // fixed arguments shown.
                    Row(
                        modifier = Modifier.Companion
                            .padding(top = 10.dp)
                            .clickNoEffects {
                                HealthRecordPregnancyNewActivity.start(
                                    context,
                                    AccountHelper.pregnancyInfo,
                                    0,
                                    1,
                                    source = 0
                                )
                            },
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The due date is printed exactly as it appears in the state, with no
                        // formatting here.
                        Text(
                            text = "预产期${state.dueDate}",
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                        )
                        // The arrow is 11dp wide, and FillWidth derives its height from the
                        // image's aspect ratio.
                        Image(
                            painter = painterResource(R.mipmap.icon_home_pregnancy_info_gray_right_arrow),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 2.dp)
                                .width(11.dp),
                            contentScale = ContentScale.FillWidth
                        )
                    }

                    // Name, value and unit are joined with single spaces, and only the value gets
                    // the larger black medium style.
                    Text(
                        text = buildAnnotatedString {
                            append(state.bodyLengthName + " ")
                            withStyle(
                                SpanStyle(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append(state.bodyLengthValue)
                            }
                            append(" " + state.bodyLengthUnit)
                        },
                        modifier = Modifier
                            .padding(top = 10.dp),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                    // The weight line uses the same layout as the body-length line, but its label
                    // is fixed text rather than coming from the state.
                    Text(
                        text = buildAnnotatedString {
                            append("体重 ")
                            withStyle(
                                SpanStyle(
                                    color = Color.Black,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            ) {
                                append(state.weight)
                            }
                            append(" " + state.weightUnit)
                        },
                        modifier = Modifier
                            .padding(top = 10.dp),
                        color = Color(0xFF666666),
                        fontSize = 12.sp,
                    )
                    // Six dp of space separates the stats from the two change buttons. The buttons
                    // themselves are stacked with no gap between them.
                    Spacer(modifier = Modifier.height(6.dp))
                    // The click logs a tracking event first and then opens the growth screen with
                    // the current pregnancy week. It differs from the baby entry only in its event
                    // and its tag string.
                    ChangeView("妈妈变化", R.mipmap.bg_home_pregnancy_info_mother_change) {
                        TrackHelper.onEvent(MentalTrackValue.clickHomePageMotherChange)
                        NewBabyGrowActivity.start(
                            context,
                            state.pregnantWeek,
                            1,
                            "mother_changes_tag",
                        )
                    }
                    // Same as the mother entry except for the tracking event and the tag passed to
                    // the growth screen.
                    ChangeView("宝宝变化", R.mipmap.bg_home_pregnancy_info_baby_change) {
                        TrackHelper.onEvent(MentalTrackValue.clickHomePageBabyChange)
                        NewBabyGrowActivity.start(
                            context,
                            state.pregnantWeek,
                            1,
                            "baby_changes_tag",
                        )
                    }
                }
            }
            // If aiInsightBean is null, the panel is left out and the column ends after the
            // profile card. Inside the block, it and aiInsightBean are the same object.
            aiInsightBean?.let {
                // The panel spans the full width minus 10dp margins on each side. Its reportId
                // parameter receives the bean's status value.
                PregnancyInsightView(
                    Modifier
                        .padding(start = 10.dp, top = 16.dp, end = 10.dp)
                        .fillMaxWidth(),
                    title = it.title,
                    content = it.content,
                    updateTime = it.updateTime,
                    reportId = aiInsightBean.status
                )
            }
        }
    }
}

/**
 * 妈妈变化、宝宝变化
 */
@Composable
private fun ChangeView(text: String, @DrawableRes bgResInt: Int, onClick: () -> Unit) {
    // A fixed 103 by 33 dp box that is clickable as a whole, so tapping anywhere on the background
    // runs onClick.
    Box(
        modifier = Modifier
            .width(103.dp)
            .height(33.dp)
            .clickNoEffects(onClick)
    ) {
        //背景图
        Image(
            painter = painterResource(id = bgResInt),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )

        // The label starts 35dp in from the left and 9dp down, so the left part of the background
        // image stays uncovered.
        Row(
            modifier = Modifier
                .padding(start = 35.dp, top = 9.dp),
            verticalAlignment = Alignment.CenterVertically

        ) {
            // The label is passed in by the caller. At 10sp it must stay short to fit inside the
            // fixed 103dp width.
            Text(
                text = text,
                color = Color(0xFF333333),
                fontSize = 10.sp,
                fontWeight = FontWeight.Medium,
            )

            // The small red arrow is 5dp wide, its height follows from FillWidth, and the Row
            // centres it vertically against the label.
            Image(
                painter = painterResource(R.mipmap.icon_home_pregnancy_info_red_right_arrow2),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 5.dp)
                    .width(5.dp),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}

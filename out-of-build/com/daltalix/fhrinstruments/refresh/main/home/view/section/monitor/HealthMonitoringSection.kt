/*
 * Draws the home screen's health management panel from a MonitorUiState, but only when that state
 * is Active: a header with an edit link, an optional sport health card, then the MonitorUiItem
 * list laid out as a two-column grid of cards. MonitoringCard first decides whether an item has
 * data. Without data it shows the card type's description and a record button. With data it shows
 * the value row, level badge and level bar, or a diet/sport ring or ovulation strip overlaid on
 * the card. MonitorDataProgress places a pointer over a level bar for temperature and blood
 * pressure only. The private helpers map an item's level to badge art and text colour, and a strip
 * result to a gradient.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.monitor

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.common.widget.getScreenWidthDp
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.utils.JumpUtils
import com.daltalix.fhrinstruments.refresh.healthmanage.HealthManageEditActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.HealthMonitorCardEnum
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiItem
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.MonitorUiState
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.getHomeHealthManageItemBgResInt
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.getHomeHealthManageItemBtnColor
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.getHomeHealthManageItemBtnResInt
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel

@Composable
fun HealthMonitoringSection(
    viewModel: HomeViewModel,
    state: MonitorUiState
) {
    // Loading, empty or any other non-Active state renders nothing at all, so the caller never has
    // to hide the section itself.
    if (state !is MonitorUiState.Active) return
    // The context is read here, during composition, because CompositionLocals cannot be read
    // inside the click lambdas below, which run outside composition.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(11.dp))
    ) {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Drawn before the Row in the same Box, so the title text paints on top of this
            // decorative image.
            Image(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 14.dp, top = 24.dp)
                    .width(39.dp)
                    .height(12.dp),
                painter = painterResource(R.mipmap.ic_webp_home_title_bg),
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            // SpaceBetween pushes the title to the start and the edit link to the end. Bottom
            // alignment lines up the 16sp and 12sp texts along their lower edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 14.dp,
                        top = 12.dp,
                        end = 12.dp
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Bottom
            ) {
                Text(
                    text = "健康管理",
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = "编辑卡片",
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    modifier = Modifier.clickNoEffects {
                        // The tracking event is sent before the edit screen is started, so the
                        // click is recorded even if the launch fails.
                        TrackHelper.onEvent(MentalTrackValue.clickHomePageHealthCardEdit)
                        HealthManageEditActivity.startActivity(context)
                    }
                )
            }
        }
        // The sport health card needs both the BaseApplication account flag and a non-null
        // sportHealthItem. Both branches start with the same 14dp gap; only the card branch adds
        // 4dp after the card.
        if (BaseApplication.isHuaweiTestAccount && state.sportHealthItem != null) {
            Spacer(modifier = Modifier.height(14.dp))
            SportHealthCardView(state.sportHealthItem)
            Spacer(modifier = Modifier.height(4.dp))
        } else {
            Spacer(modifier = Modifier.height(14.dp))
        }
        // 健康数据展示区域
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp)
                .padding(bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            // Items are grouped in pairs, one Row per pair. For example, 5 items give rows of 2, 2
            // and 1. An empty list draws no rows, leaving just the header and the bottom padding.
            state.items.chunked(2).forEach { row ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(5.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Each card gets weight 1f, so the two cards in a full row split the width
                    // equally, less the 5dp gap.
                    row.forEach { item ->
                        MonitoringCard(
                            item = item,
                            modifier = Modifier
                                .weight(1f)
                                .clickNoEffects {
                                    // The view model is told about the click first, then
                                    // navigation uses the jumpUrl carried by the item's card type.
                                    viewModel.healthCardClickEvent(item)
                                    JumpUtils.jump(context, item.cardEnum.jumpUrl)
                                }
                        )
                    }
                    // 当只有一个卡片时，添加一个占位元素以保持宽度
                    if (row.size == 1) {
                        // Without this weighted spacer, a lone card in the last row would stretch
                        // to the full width instead of keeping half.
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }
        }
    }
}

@Composable
fun MonitoringCard(
    item: MonitorUiItem,
    modifier: Modifier
) {
    // true means the item has no data to show. DIET_SPORT checks only dietSportData and
    // OVULATION_TEST_STRIP checks only ovulationStripResult. Every other type counts as empty only
    // when value is null or blank and valueString is also null.
    val specialType = when (item.cardEnum) {
        HealthMonitorCardEnum.DIET_SPORT -> item.dietSportData == null
        HealthMonitorCardEnum.OVULATION_TEST_STRIP -> item.ovulationStripResult == null
        else -> (item.value.isNullOrBlank() && item.valueString == null)
    }
    // The background artwork depends on both the card type and whether data exists. The 1.116
    // aspect ratio gives the card its height from the weighted width set by the caller.
    Box(
        modifier = modifier
            .aspectRatio(1.116f)
            .clip(RoundedCornerShape(12.dp))
            .paint(
                painter = painterResource(
                    getHomeHealthManageItemBgResInt(
                        type = item.cardEnum,
                        isHasData = !specialType
                    )
                ),
                contentScale = ContentScale.FillBounds,
            ),
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, top = 19.dp, end = 14.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With SpaceBetween, the title stays at the start and the optional date at the
                // end.
                Text(
                    text = item.title,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
                // A date shows only when the card has data and the date is not blank. Otherwise a
                // zero-size Spacer takes its place, so the Row keeps one trailing child either
                // way.
                item.date?.takeIf { !specialType && it.isNotBlank() }?.let { date ->
                    Text(
                        text = date,
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                } ?: Spacer(modifier = Modifier)
            }
            // An empty card always shows a subtitle. A card with data shows one only when subTitle
            // has text or subTitleString is set.
            val showSubTitle = if (specialType) true else
                !(item.subTitle.isNullOrBlank() && item.subTitleString == null)
            if (showSubTitle) {
                // subTitleString wins whenever it is non-null, even on an empty card. Only when it
                // is null does the card fall back to the type's desc (no data) or subTitle (with
                // data).
                Text(
                    text = item.subTitleString ?: buildAnnotatedString {
                        if (specialType) {
                            append(item.cardEnum.desc)
                        } else {
                            append(item.subTitle ?: "")
                        }
                    },
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                    color = Color(0xFF999999),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Empty cards of every type get the record button instead of value content. Its
            // background image and text colour both come from the card type.
            if (specialType) {
                Box(
                    modifier = Modifier
                        .padding(start = 24.dp, top = 8.dp)
                        .width(60.dp)
                        .height(20.dp)
                        .paint(
                            painter = painterResource(
                                getHomeHealthManageItemBtnResInt(
                                    item.cardEnum
                                )
                            ),
                            contentScale = ContentScale.FillBounds
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = "去记录",
                        color = getHomeHealthManageItemBtnColor(item.cardEnum),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
            } else if (item.cardEnum != HealthMonitorCardEnum.DIET_SPORT) {
                // The top gap grows from 8dp to 10dp when there is no subtitle above, which keeps
                // the value from sitting too close to the title.
                Row(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = if (showSubTitle) 8.dp else 10.dp
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.valueString ?: buildAnnotatedString {
                            withStyle(style = SpanStyle(Color(0xFF333333), fontSize = 14.sp)) {
                                append(item.value)
                            }
                            append(" " + item.unit)
                        },
                        color = Color(0xFF999999),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium
                    )
                    // A badge appears only for the card types in isShowLevel, and only when
                    // getLevelBgResInt finds art. That requires a non-empty levelText and a level
                    // of NORMAL, WARM or HIGH.
                    if (isShowLevel(item)) {
                        getLevelBgResInt(item)?.let {
                            Box(
                                modifier = Modifier
                                    .padding(start = if (item.cardEnum == HealthMonitorCardEnum.BLOOD_PRESSURE) 3.dp else 10.dp)
                                    .height(15.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                // matchParentSize sizes the background to the Box, and the Box is
                                // sized by the padded level text. The art therefore stretches to
                                // fit the text, 7dp wider on each side.
                                Image(
                                    painter = painterResource(it),
                                    contentDescription = null,
                                    contentScale = ContentScale.FillBounds,
                                    modifier = Modifier.matchParentSize()
                                )
                                Text(
                                    text = item.levelText ?: "",
                                    modifier = Modifier.padding(horizontal = 7.dp),
                                    color = getLevelColor(item) ?: Color.Transparent,
                                    fontSize = 9.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                    }
                }
                // Called for every card with data except DIET_SPORT. MonitorDataProgress itself
                // draws nothing unless the type is TEMPERATURE or BLOOD_PRESSURE.
                MonitorDataProgress(
                    modifier = Modifier.padding(start = 24.dp, top = 8.dp),
                    data = item
                )
            }
        }
        // Drawn as a second child of the card Box, so it overlays the Column. The 42dp top padding
        // places it below the title row.
        if (!specialType && item.cardEnum == HealthMonitorCardEnum.DIET_SPORT) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 42.dp)
            ) {
                // 进度显示
                Box(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(0.38636363f)
                        .aspectRatio(1f)
                ) {
                    // The arc shows what share of the intake remains. For example, an
                    // intakeProportion of 0.25 draws a 0.75 arc. With no diet/sport data the
                    // proportion is treated as 0, giving a full ring.
                    CircularProgressIndicator(
                        progress = {
                            1 - (item.dietSportData?.intakeProportion ?: 0f)
                        },
                        modifier = Modifier.fillMaxSize(),
                        color = Color(0xFFFF93AD),
                        strokeWidth = 4.dp,
                        trackColor = Color(0xFFF4F4F4),
                        gapSize = 0.dp
                    )
                    Column(
                        modifier = Modifier.matchParentSize(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // This fixed 14dp top offset places the text inside the ring rather than
                        // centring it.
                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            text = "还可摄入",
                            color = Color(0xFF333333),
                            fontSize = 8.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = buildAnnotatedString {
                                // Missing values fall back to "0". The unit, drawn smaller and
                                // lighter, falls back to "kcal" when item.unit is null.
                                append(item.dietSportData?.todayRemainIntake ?: "0")
                                withStyle(SpanStyle(Color(0xFF999999), fontSize = 6.sp)) {
                                    append(item.unit ?: "kcal")
                                }
                            },
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // 摄入与消耗
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.TopCenter),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The two weighted boxes share the width left beside the ring. This box aligns
                    // its column to the end, so the intake figure sits just left of the ring.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Column(
                            modifier = Modifier.padding(end = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "今日摄入",
                                color = Color(0xFF666666),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = item.dietSportData?.todayIntake ?: "0",
                                color = Color(0xFF333333),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                    // An invisible square the same size as the ring, which keeps the intake and
                    // consumption columns off the ring itself.
                    Spacer(
                        modifier = Modifier
                            .fillMaxWidth(0.38636363f)
                            .aspectRatio(1f)
                    )
                    // The mirror of the intake side: aligned to the start, so consumption sits
                    // just right of the ring.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        Column(
                            modifier = Modifier.padding(start = 4.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                text = "今日消耗",
                                color = Color(0xFF666666),
                                fontSize = 8.sp,
                                fontWeight = FontWeight.Medium
                            )
                            Spacer(modifier = Modifier.height(2.dp))
                            Text(
                                text = item.dietSportData?.todayConsume ?: "0",
                                color = Color(0xFF333333),
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
        // Shown only when a strip result exists, so the fallback to 0 is not reached from here. It
        // is placed 78dp from the top of the card, over the card background.
        if (!specialType && item.cardEnum == HealthMonitorCardEnum.OVULATION_TEST_STRIP) {
            OvulationTestStripResultContent(
                result = item.ovulationStripResult ?: 0,
                modifier = Modifier.padding(start = 16.dp, top = 78.dp, end = 16.dp)
            )
        }
    }
}

/**
 * 数据等级进度展示
 */
@Composable
fun MonitorDataProgress(
    modifier: Modifier = Modifier,
    data: MonitorUiItem
) {
    // Despite its name, this holds half of the screen width after subtracting 46dp. For example, a
    // 360dp screen gives (360 − 46) / 2 = 157.
    val screenWidth = getScreenWidthDp().let {
        ((it - 20 - 16 - 10) / 2)
    }
    val levelValue: Float?
    val painter: Painter?
    val progressWidth: Float
    // Each supported type sets three values together: where the pointer sits (0..1), which bar
    // artwork to use, and how wide the bar is as a share of the value above.
    when (data.cardEnum) {
        HealthMonitorCardEnum.TEMPERATURE -> {
            // A "正常" label pins the pointer at 1/6. Otherwise the pointer sits at (index + 1) /
            // (levels.size + 1). For example, the third of four levels gives 3/5 = 0.6. A curLevel
            // missing from the list gives index −1, so the position is 0.
            levelValue = if (data.levelText == "正常") 1 / 6f else {
                val levels = data.allLevelList
                if (data.curLevel == null || levels.isNullOrEmpty()) 0f else
                    ((levels.indexOf(data.curLevel) + 1).toFloat() / (levels.size + 1)).coerceIn(0f, 1f)
            }
            painter = painterResource(R.mipmap.bg_home_monitor_temperature_level)
            // With the 157 example, the bar is 84 × 157 / 154 ≈ 85.6dp wide.
            progressWidth = 84 * screenWidth / 154f
        }

        HealthMonitorCardEnum.BLOOD_PRESSURE -> {
            // A "正常" label puts the pointer at 3/8. Otherwise the first level gives 1/8, the last
            // gives 7/8, and anything else gives 5/8. That includes a curLevel not in the list,
            // since −1 matches neither end. A one-element list hits index 0 first and gives 1/8.
            levelValue = if (data.levelText == "正常") 3 / 8f else {
                val levels = data.allLevelList
                if (data.curLevel == null || levels.isNullOrEmpty()) 0f else {
                    val index = levels.indexOf(data.curLevel)
                    when (index) {
                        0 -> 1f / 8f
                        levels.lastIndex -> 7f / 8f
                        else -> 5f / 8f
                    }
                }
            }
            painter = painterResource(R.mipmap.bg_home_monitor_bp_level)
            // With the 157 example, the bar is 108 × 157 / 154 ≈ 110.1dp wide.
            progressWidth = 108 * screenWidth / 154f
        }

        else -> {
            levelValue = null
            painter = null
            progressWidth = 0f
        }
    }
    // For every other card type, the function exits here without loading any resource or emitting
    // layout.
    if (levelValue == null || painter == null) return

    // The upper clamp bound for the pointer offset is this card-based width less 8. The bar width
    // is not used for it.
    val maxWidth = screenWidth - 8
    // 计算标识位置
    val pointerWidth = 8
    var rawPosition = progressWidth * levelValue
    // pointerWidth / 2 is integer division, giving 4. Positions up to 4dp pin the pointer to 0, so
    // it never starts left of the bar. Otherwise the pointer shifts left by 4 so it is centred on
    // the value. For example, temperature at 1/6 on an 85.6dp bar gives ≈14.3 − 4 ≈ 10.3dp.
    val adjustedOffset = if (rawPosition <= pointerWidth / 2) {
        0f
    } else if (rawPosition >= maxWidth) {
        maxWidth.toFloat()
    } else {
        rawPosition - pointerWidth / 2
    }
    // The column is exactly as wide as the bar, so the pointer offsets are measured from the bar's
    // left edge.
    Column(
        modifier = modifier
            .width(progressWidth.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // This 8dp width matches pointerWidth, and the centring maths above relies on that.
        Image(
            painter = painterResource(R.mipmap.icon_home_hg_progress),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .width(8.dp)
                .height(7.dp)
                .offset(x = adjustedOffset.dp)
        )
        // FillWidth scales the level artwork to the column width, keeping its aspect ratio for the
        // height.
        Image(
            painter = painter,
            contentDescription = null,
            contentScale = ContentScale.FillWidth,
            modifier = Modifier
                .padding(top = 4.dp)
                .fillMaxWidth()
        )
    }
}

@Composable
private fun OvulationTestStripResultContent(
    result: Int,
    modifier: Modifier = Modifier
) {
    // Index i pairs value submitList[i] with label resultText[i], so both lists must keep the same
    // length and order.
    val submitList = listOf(
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7
    )
    val resultText = listOf(
        "LH0",
        "LH10",
        "LH20",
        "LH25",
        "LH35",
        "LH45",
        "LH65",
        "LH75"
    )
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        // Each of the eight values gets an equal-weight segment. Only the segment whose value
        // equals result gets the marker, so a result outside 0..7 marks nothing.
        submitList.forEachIndexed { index, resultValue ->
            val selected = result == resultValue
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Only the outer segments are rounded on their outside corners, so the eight
                    // pieces read as one continuous rounded bar.
                    val rectangleShape = when (index) {
                        0 -> RoundedCornerShape(topStart = 4.dp, bottomStart = 4.dp)
                        submitList.lastIndex -> RoundedCornerShape(
                            topEnd = 4.dp,
                            bottomEnd = 4.dp
                        )
                        else -> RectangleShape
                    }
                    // Each segment is 8dp tall inside a 10dp box, so the 10dp selection circle can
                    // extend past the bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(8.dp)
                            .background(
                                brush = getOvulationTestStripResultColor(resultValue),
                                shape = rectangleShape
                            )
                    )
                    // Drawn after the colour bar in the same centred Box, so the white ring with
                    // its pink border sits on top of the segment.
                    if (selected) {
                        Box(
                            modifier = Modifier
                                .size(10.dp)
                                .border(1.dp, Color(0xFFFF7E9E), CircleShape)
                                .background(Color.White, CircleShape)
                                .clip(CircleShape)
                        )
                    }
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = resultText[index],
                    color = Color(0xFF333333),
                    fontSize = 5.sp,
                    fontWeight = if (selected) FontWeight.Medium else FontWeight.Normal
                )
            }
        }
    }
}

/**
 * Returns null when there is no level text to show, or when the level is not one of the three
 * handled here. Either case suppresses the badge at the call site.
 */
private fun getLevelBgResInt(item: MonitorUiItem): Int? {
    if (item.levelText.isNullOrEmpty()) return null
    return when (item.level) {
        MonitorUiItem.DataLevel.NORMAL -> {
            R.mipmap.bg_home_hg_level_green
        }

        MonitorUiItem.DataLevel.WARM -> {
            R.mipmap.bg_home_hg_level_yellow
        }

        MonitorUiItem.DataLevel.HIGH -> {
            // levelText is a smart-cast non-null String here because of the early return above.
            // Labels longer than three characters get the second red background instead of the
            // first.
            if (item.levelText.length > 3) {
                R.mipmap.bg_home_hg_level_red2
            } else {
                R.mipmap.bg_home_hg_level_red1
            }
        }

        else -> {
            null
        }
    }
}

/**
 * Gives each level the same colour family as its badge art: green, orange, pink-red. Any other
 * level gives null.
 */
private fun getLevelColor(item: MonitorUiItem): Color? {
    return when (item.level) {
        MonitorUiItem.DataLevel.NORMAL -> Color(0xFF38DD7E)
        MonitorUiItem.DataLevel.WARM -> Color(0xFFFF9D42)
        MonitorUiItem.DataLevel.HIGH -> Color(0xFFFF5687)
        else -> null
    }
}

/**
 * These seven card types can show a level badge; any other type cannot.
 */
private fun isShowLevel(item: MonitorUiItem): Boolean = item.cardEnum == HealthMonitorCardEnum.FETAL_HEART ||
        item.cardEnum == HealthMonitorCardEnum.WEIGHT ||
        item.cardEnum == HealthMonitorCardEnum.BLOOD_SUGAR ||
        item.cardEnum == HealthMonitorCardEnum.BLOOD_OXYGEN ||
        item.cardEnum == HealthMonitorCardEnum.JAUNDICE ||
        item.cardEnum == HealthMonitorCardEnum.EARLY_FETAL_HEART ||
        item.cardEnum == HealthMonitorCardEnum.TEMPERATURE

/**
 * Results 1 to 7 map to gradients that grow more saturated as the value rises. Result 0 and any
 * value outside 1..7 share the palest gradient.
 */
private fun getOvulationTestStripResultColor(result: Int): Brush = when (result) {
    1 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFEDF3),
            Color(0xFFFBCCDC)
        )
    )
    2 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFE1EB),
            Color(0xFFFEB7CF)
        )
    )
    3 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFDBE7),
            Color(0xFFFE95B8)
        )
    )
    4 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFEB9D0),
            Color(0xFFFD72A1)
        )
    )
    5 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFBDD3),
            Color(0xFFFE4F88)
        )
    )
    6 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFB9D0),
            Color(0xFFFF1C65)
        )
    )
    7 -> Brush.verticalGradient(
        listOf(
            Color(0xFFFF97B8),
            Color(0xFFF7136E)
        )
    )
    else -> Brush.verticalGradient(
        listOf(
            Color(0xFFFFF0F5),
            Color(0xFFFFE6EE)
        )
    )
}

/*
 * Draws a home-screen card in two states, chosen by isPregnancying, by stacking images, an icon or
 * tips view, and text inside one Box, and opens NewBabyGrowActivity when the card is tapped.
 * PregnancyingAndGivenBirthView is the entry point: it calls fetusicon, ChangesButton and
 * getTodayFormattedMD. fetusicon gets its picture from getDynamicFetusIconPainter and its on/off
 * animation switch from the home view model's canShowAnimate state. The string pregnantWeek is
 * parsed with toIntOrNull, with 0 as the fallback, wherever it is used. getFormatMillisecondsToMD
 * and calculateDaysBetweenToday are standalone date helpers that the composables here do not call.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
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
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.main.grow.NewBabyGrowActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Box children are drawn in declaration order, so later children paint over earlier ones. The
 * full-width background goes first, then the right-aligned image, then either the animated icon or
 * the tips view, and the text Column goes last so it stays on top.
 */
@Composable
fun PregnancyingAndGivenBirthView(data: FertilityUiState.PregnancyingAndGivenBirthBean) {
    val context = LocalContext.current
    val pregnancying = data.isPregnancying
    // 使用 Box 布局进行分层
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects {
                // Tapping anywhere on the card passes the parsed week ("abc" or an empty string
                // becomes 0). It passes babyType only when not pregnant, and the constant 1
                // otherwise.
                NewBabyGrowActivity.start(context, data.pregnantWeek.toIntOrNull() ?: 0,data.babyType.takeIf { pregnancying.not() }?:1)
            }
    ) {
        // Scales to the full width, and its height follows from the image aspect ratio. This sets
        // the Box height, because the other children do not fill it.
        Image(
            painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.home_beiyun_top_bg_huaiyun),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // Both modifier and alignment pin the image to the top-right corner, so its width fraction
        // leaves the left side free for the text Column.
        Image(
            painter = painterResource(id = if (pregnancying) com.daltalix.fhrinstruments.R.mipmap.home_huaiyun else com.daltalix.fhrinstruments.R.mipmap.home_yishengyu),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(0.6484848f).align(Alignment.TopEnd),
            alignment = Alignment.TopEnd,
            contentScale = ContentScale.FillWidth,
        )

        // Only one of the two overlays is composed: the animated icon while pregnant, or the tips
        // strip anchored to the bottom otherwise.
        if (pregnancying) {
            fetusicon(
                modifier = Modifier.align(BiasAlignment(0.65f, -0.26f)),
                week = data.pregnantWeek.toIntOrNull() ?: 0
            )
        } else {
            // The tips view has its own click handler, which passes data.babyType unchanged,
            // unlike the card-level handler above.
            FertilityTipsView(
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .padding(bottom = 3.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                "宝宝变化：", data.tipsContent,{
                    NewBabyGrowActivity.start(context, data.pregnantWeek.toIntOrNull() ?: 0,data.babyType)
                }
            )
        }

        Column {
            // Read at each composition, so the shown day changes only when this composable
            // recomposes, not at midnight by itself.
            val todayStr = getTodayFormattedMD()
            // 上面的文字（第一行）
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(color = Color(0xFFFF406F), fontSize = 22.sp)) {
                        // Only the leading number is pink and 22sp. The rest of the line uses the
                        // Text default of 16sp and grey 0xFF333333.
                        if (pregnancying) append(data.pregnantWeek) else append(data.babyYear)
                    }
                    // For a week of "12" and a day of "3", the full line reads 12周+3天(today). When
                    // not pregnant, babyYear and babyMonth fill the same slots with 岁 and 月.
                    append("${if (pregnancying) "周" else "岁"}+${if (pregnancying) data.pregnantDay else data.babyMonth}${if (pregnancying) "天" else "月"}")
                    append("(${todayStr})")
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = if (pregnancying) 40.dp else 50.dp),
                fontSize = 16.sp,
                color = Color(0xFF333333)
            )
            // 距离出生天数（在第一行和第二行之间）
            if (pregnancying) {
                // This line appears only while pregnant, which is also why the first line uses a
                // smaller top padding in that state (40dp versus 50dp).
                Text(
                    text = "距离出生还有${data.bornDay}天",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 15.dp),
                    fontSize = 13.sp,
                    color = Color(0xFF666666),
                    fontWeight = FontWeight.Normal
                )
            }
            // 下方的文字
            Text(
                text = buildAnnotatedString {
                    append("体重 ")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) { append("${data.weight}") }
                    // The weight unit follows the pregnancy flag only, not the data.
                    withStyle(style = SpanStyle(fontSize = 12.sp)) { append("${if (pregnancying) "g" else "kg"}") }

                    // The label depends on whether height is blank, while the unit further down
                    // depends on pregnancying, so the two are chosen independently.
                    append("   ${if (data.height.isBlank()) "顶臀长" else "身高"}")
                    withStyle(
                        style = SpanStyle(
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        // A non-blank height is shown as is. Otherwise topHipLength is converted
                        // with toString, so a blank height always yields some value.
                        append("${data.height.takeIf {it.isBlank().not() } ?: data.topHipLength.toString()}")
                    }
                    withStyle(style = SpanStyle(fontSize = 12.sp)) { append("${if (pregnancying) "mm" else "cm"}") }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 20.dp, top = 19.dp),
                fontSize = 11.sp,
                color = Color(0xFF666666),
                fontWeight = FontWeight.Normal
            )

            // Both buttons open the same activity with type 1 and differ only in the tag string
            // they pass.
            if (pregnancying) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    ChangesButton("妈妈变化", com.daltalix.fhrinstruments.R.mipmap.bg_mother_changes) {
                        NewBabyGrowActivity.start(context, data.pregnantWeek.toIntOrNull() ?: 0,1,"mother_changes_tag")
                    }
                    Spacer(modifier = Modifier.width(10.dp))
                    ChangesButton("宝宝变化", com.daltalix.fhrinstruments.R.mipmap.bg_baby_changes) {
                        NewBabyGrowActivity.start(context, data.pregnantWeek.toIntOrNull() ?: 0,1,"baby_changes_tag")
                    }
                }
            }
        }
    }

}

/**
 * A 22dp-high pill with a background image, a label and a small arrow. With the default null
 * onClick, a tap does nothing.
 */
@Composable
fun ChangesButton(text: String, @DrawableRes bgResInt: Int, onClick: (() -> Unit)? = null) {
    Row(
        modifier = Modifier
            .height(22.dp)
            .paint(
                painterResource(id = bgResInt),
                contentScale = ContentScale.FillHeight // 关键参数：等比放大
            )
            .padding(horizontal = 10.dp)
            .clickNoEffects {
                // Safe call, so a missing handler is skipped instead of throwing.
                onClick?.invoke()
            },
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            fontSize = 9.sp,
            color = Color(0xFF333333),
            fontWeight = FontWeight.Medium,
            modifier = Modifier.padding(end = 5.dp)
        )
        Image(
            painter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.icon_changes_go),
            contentDescription = null,
            modifier = Modifier
                .width(4.dp)
                .height(7.dp),
            contentScale = ContentScale.FillBounds
        )
    }

}

/**
 * Stacks a pulsing background under a fixed fetus image. The caller's modifier comes first, so its
 * alignment within the parent Box applies before the width fraction.
 */
@Composable
fun fetusicon(modifier: Modifier, week: Int) {
    // week 为当前胎龄
    Box(
        modifier = modifier
            .fillMaxWidth(0.37878788f)
    ) {
        // The composable recomposes when canShowAnimate emits, so the pulse turns on or off
        // without any outside call.
        val viewModel = LocalHomeViewModel.current
        // 收集 Compose State
        val canShowAnimateState = viewModel.canShowAnimate.collectAsState()

        // 动画状态
        val infiniteTransition = rememberInfiniteTransition(label = "fetus_bg_transition")

        // 缩放动画 1 <-> 0.85
        val scaleAnim by infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = 0.85f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 2800),
                repeatMode = RepeatMode.Reverse
            ),
            label = "fetus_bg_scale"
        )

        // 最终缩放因子（真正驱动 UI）
        val finalScale = if (canShowAnimateState.value) scaleAnim else 1f

        // 背景
        val bgPainter = painterResource(id = com.daltalix.fhrinstruments.R.mipmap.img_main_page_fetus_bg)

        // The scale is applied in graphicsLayer, which changes only how the image is drawn. Layout
        // size stays fixed, so neighbours do not move while it pulses between 1 and 0.85 (2800ms
        // each way, reversing).
        Image(
            painter = bgPainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer {
                    // finalScale is 1 whenever canShowAnimate is false. The infinite transition
                    // keeps running, but its value is ignored.
                    scaleX = finalScale
                    scaleY = finalScale
                }
        )

        // 胎儿图标（不缩放）
        val fetusPainter = getDynamicFetusIconPainter(week)
        // Declared after the background, so it draws on top, centered and without the scale layer.
        Image(
            painter = fetusPainter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
        )
    }

}

/**
 * Maps a week number to icon_fetus0 through icon_fetus40 by exact match.
 */
@Composable
fun getDynamicFetusIconPainter(number: Int): Painter {
    // Any value outside 0..40, negative or above 40, falls to else and shows icon_fetus0, the same
    // image as week 0.
    val resourceId = when (number) {
        0 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus0
        1 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus1
        2 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus2
        3 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus3
        4 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus4
        5 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus5
        6 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus6
        7 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus7
        8 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus8
        9 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus9
        10 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus10
        11 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus11
        12 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus12
        13 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus13
        14 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus14
        15 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus15
        16 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus16
        17 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus17
        18 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus18
        19 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus19
        20 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus20
        21 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus21
        22 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus22
        23 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus23
        24 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus24
        25 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus25
        26 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus26
        27 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus27
        28 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus28
        29 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus29
        30 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus30
        31 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus31
        32 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus32
        33 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus33
        34 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus34
        35 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus35
        36 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus36
        37 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus37
        38 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus38
        39 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus39
        40 -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus40
        else -> com.daltalix.fhrinstruments.R.mipmap.icon_fetus0 // 默认回退
    }
    // painterResource must be called from composition, which is why this lookup is itself marked
    // @Composable.
    return painterResource(id = resourceId)
}

/**
 * A new formatter is made on each call, so no SimpleDateFormat instance is shared between threads.
 */
fun getTodayFormattedMD(): String {
    // The single-letter M and d patterns do not zero-pad. The device's default time zone decides
    // which day "today" is.
    val formatter = SimpleDateFormat("M月d日", Locale.CHINA)
    return formatter.format(Date())
}

/**
 * Formats an epoch-millisecond value in the device's default time zone, using the same pattern as
 * getTodayFormattedMD.
 */
fun getFormatMillisecondsToMD(milliseconds: Long): String {
    // 1. 创建 SimpleDateFormat 对象，设定输出格式为 "M月d日"
    val formatter = SimpleDateFormat("M月d日", Locale.CHINA)

    // 2. 将毫秒值转换为 Date 对象
    val date = Date(milliseconds)

    // 3. 格式化 Date 对象为字符串
    return formatter.format(date)
}

/**
 * 计算两个日期之间的天数差值。
 *
 * 该函数接收一个日期字符串，并计算该日期与当前日期（今天）之间相隔的天数。
 * 计算结果为一个 Long 类型的整数。
 *
 * 结果代表 (目标日期 - 今天) 的天数差：
 * * **正数**：表示目标日期在今天之后（未来）。
 * * **负数**：表示目标日期在今天之前（过去）。
 * * **零**：表示目标日期就是今天。
 * * **如果日期格式错误，默认使用"1970-01-01 00:00:00"作为目标日期，结果为负数。
 *
 * @param dateStr 需要计算差值的目标日期字符串。
 * 其格式必须与函数内部定义的格式一致。
 * @return Long 目标日期与当前日期之间的天数差。
 */
fun calculateDaysBetweenToday(dateStr: String): Long {
    // 1. 定义日期格式，并创建 SimpleDateFormat 实例
    val pattern = "yyyy-MM-dd HH:mm:ss"
    // The pattern must match the whole layout of year through seconds. A string that cannot be
    // parsed goes to the catch branch.
    val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())

    // 2. 解析目标日期字符串 (默认日期)
    val defaultDateString = "1970-01-01 00:00:00"

    // endDate is a val assigned in either try or catch, so the compiler allows exactly one
    // assignment on each path.
    val endDate: Date
    try {
        // Any exception from parsing falls back to the default string, so a bad dateStr gives a
        // negative count instead of an error.
        endDate = simpleDateFormat.parse(dateStr)
    } catch (e: Exception) {
        // 此处简单使用一个远古日期，结果将是极大的负数
        endDate = simpleDateFormat.parse(defaultDateString)
    }

    // 3. 获取今天（当前）的日期
    // 注意：为了确保天数计算的准确性，通常将今天和目标日期的时分秒都设置为 00:00:00
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // 将 endDate 也设置为当天的 00:00:00，以避免时间差值干扰天数计算
    val calendarEndDate = Calendar.getInstance().apply {
        // Both calendars are cut to local midnight, so a target later today still counts as 0. A
        // target at 15:30 three days ahead counts as 3.
        time = endDate
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // 4. 从今天开始逐日推进，直到到达目标日期，统计经过的天数
    // 如果 endDate 比今天晚（即未来），结果为正数；反之，结果为负数。
    val cursor = today.clone() as Calendar
    // The count is found by stepping one calendar day at a time. Calendar.add(DATE) keeps the
    // result exact across daylight-saving shifts, and the number of steps grows with the distance.
    var daysDifference = 0L
    // The strict after and before tests make equal midnights skip both loops and return 0.
    if (calendarEndDate.after(today)) {
        while (cursor.before(calendarEndDate)) {
            cursor.add(Calendar.DATE, 1)
            daysDifference += 1L
        }
    } else {
        // Steps backward for past dates. With the 1970 fallback, this runs once per day back to
        // that date.
        while (cursor.after(calendarEndDate)) {
            cursor.add(Calendar.DATE, -1)
            daysDifference += -1L
        }
    }

    // Positive means the target is ahead of today, negative means it is behind. A target one day
    // back returns -1.
    return daysDifference
}

/*
 * Renders the fertility home card for the trying-to-conceive state. It draws a full-width
 * background image, a pregnancy-rate badge at its top end, a phase description column at its top
 * start and a tips strip along its bottom. PreparingPregnancyView unpacks one
 * FertilityUiState.PreparingPregnancyBean and passes its fields to IconChanges and textDes, so
 * both choose styling and wording from the same period code, 1 to 5. textDes also turns the
 * ovulation date string into a month-day label and a day count against today. A tap anywhere on
 * the card, including the tips strip, opens GoodPregnancyCalendarActivity.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.fertility

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.utils.DateUtils
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.main.mainpage.beiyun.GoodPregnancyCalendarActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.FertilityUiState

/**
 * Builds the card from the bean; the three overlaid children position themselves inside the Box,
 * so their call order only sets drawing order, with the background image drawn first and beneath
 * the rest.
 */
@Composable
fun PreparingPregnancyView(
    data: FertilityUiState.PreparingPregnancyBean
) {

    // The composition's context is captured here because the click lambda needs it to start the
    // calendar activity.
    val context = LocalContext.current

    // One lambda serves both the card and the tips view, so both taps open the same screen.
    val click = {
        GoodPregnancyCalendarActivity.start(context = context)
    }

    // TopStart alignment places the unaligned textDes column at the top-left, while IconChanges
    // and the tips view override it with their own align modifiers.
    Box(
        Modifier
            .fillMaxWidth()
            .clickNoEffects {
                click()
            }, contentAlignment = Alignment.TopStart
    ) {

        // FillWidth scales the image to the card width and keeps its aspect ratio, so the image
        // height becomes the card height that the badge and tips are placed against.
        Image(
            painter = painterResource(id = R.mipmap.home_beiyun_top_bg_huaiyun),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        // The badge sits in a fixed 100dp square, 40dp down and 34dp in from the top end;
        // pregnancyRate is always passed, so the "90" default of IconChanges is not used from
        // here.
        IconChanges(
            data.period, Modifier
                .align(Alignment.TopEnd)
                .padding(top = 40.dp, end = 34.dp)
                .size(100.dp), data.pregnancyRate
        )

        textDes(
            data.period,
            data.predictedCycle,
            data.dayInPhase,
            data.ovulationDate,
            data.ovulationFlag
        )

        // Bottom-center alignment pins the tips strip to the bottom edge of the background image
        // with 10dp side margins.
        FertilityTipsView(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(bottom = 3.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            title = "备孕提醒：",
            content = data.tipsContent,
            onClick = click
        )
    }
}

/**
 * Builds a two-line phase description under an optional "预测" label. The first line names the phase
 * for the period code, shows dayInPhase large in the accent color for periods 1, 3 and 5, and ends
 * with today's month-day date. The second line, 170dp wide, gives an ovulation-related hint. A
 * period outside 1 to 5 leaves both lines blank but still shows the label and spacers.
 */
@Composable
fun textDes(
    period: Int,
    predictedCycle: Boolean?,
    dayInPhase: Int?,
    ovulationDate: String?,
    ovulationFlag: Int?
) {
    val primaryTextColor = Color(0xFFFF406F)
    val darkTextColor = Color(0xFF333333)
    val secondaryTextColor = Color(0xFF666666)

    val todayDate = getTodayFormattedMD()

    // days and ovulationDateStr keep these initial values unless the date string parses, since
    // only the non-null branch below overwrites them.
    var days = 0L

    var ovulationDateStr = ""

    // 排卵日为空时为 true，此时不展示距离排卵日的天数
    var needOvulationDate = false
    // 排卵日前一天
    var isPreOvulationDay = false

    if (ovulationDate == null) {
        needOvulationDate = true
        ovulationDateStr = ""
    } else {
        // 解析 String 到 Date，再转成 MD 文本
        val ovulationDateObj = DateUtils.StringToDate(ovulationDate)
        // StringToDate can return null, and in that case isPreOvulationDay stays false and
        // needOvulationDate is not set.
        if (ovulationDateObj != null) {
            // The parsed Date's millisecond time is formatted to month-day for the period-1 hint,
            // while the day difference is computed separately from the raw string.
            ovulationDateStr = getFormatMillisecondsToMD(ovulationDateObj.time)
            // 计算与今天的天数差
            days = calculateDaysBetweenToday(ovulationDate)
            // 排卵日前一天：ovulationFlag == 1 且 天数差 == 1
            isPreOvulationDay = ovulationFlag == 1 && days == 1L
        }
    }

    Column(
        modifier = Modifier
            .padding(start = 30.dp),
    ) {

        // 预测周期时显示“预测”
        val periodText =
            when {
                // Only an explicit true shows the label; false and null both give an empty first
                // line.
                predictedCycle == true -> "预测"
                else -> ""
            }

        // This 40dp top spacer matches the 40dp top padding given to the badge.
        Spacer(modifier = Modifier.height(40.dp))

        // 预测标识（第一行）
        Text(
            modifier = Modifier,
            text = periodText,
            color = darkTextColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium
        )

        Spacer(modifier = Modifier.height(2.dp))

        // 根据不同规则生成第二、三行文本
        var dateDesAn = AnnotatedString("")
        var dateYQYDes = AnnotatedString("")
        // For example, period 1 with dayInPhase 3 gives 经期第3天 with the 3 in 24sp accent color,
        // then today's date, and the hint 预测下个排卵日 followed by the formatted ovulation date.
        when (period) {
            1 -> {
                // 经期
                dateDesAn = buildAnnotatedString {
                    append("经期第")
                    withStyle(
                        style = SpanStyle(
                            color = primaryTextColor, fontSize = 24.sp
                        )
                    ) {
                        append("${dayInPhase}")
                    }
                    append("天")
                    withStyle(style = SpanStyle(fontSize = 13.sp)) {
                        append("  ($todayDate)")
                    }
                }

                // ovulationDateStr is appended as it stands, so without a parsed ovulation date
                // this hint shows only its prefix.
                dateYQYDes = AnnotatedString("预测下个排卵日$ovulationDateStr")
            }

            2 -> {
                // 卵泡期
                dateDesAn = buildAnnotatedString {
                    append("卵泡期")
                    withStyle(style = SpanStyle(fontSize = 13.sp)) {
                        append("  ($todayDate)")
                    }
                }

                if (needOvulationDate) {
                    // 排卵日为空：第三行显示为空
                    dateYQYDes = AnnotatedString("")
                } else {
                    // If calculateDaysBetweenToday returned 3, this line reads 距离排卵日还有3天 with the
                    // 3 in 24sp accent color.
                    dateYQYDes = buildAnnotatedString {
                        append("距离排卵日还有")
                        withStyle(style = SpanStyle(color = primaryTextColor, fontSize = 24.sp)) {
                            append(days.toString())
                        }
                        append("天")
                    }
                }
            }

            3 -> {
                // 排卵期
                dateDesAn = buildAnnotatedString {
                    append("排卵期第")
                    withStyle(style = SpanStyle(color = primaryTextColor, fontSize = 24.sp)) {
                        append("${dayInPhase}")
                    }
                    append("天")
                    withStyle(style = SpanStyle(fontSize = 13.sp)) {
                        append("  ($todayDate)")
                    }
                }

                // Flag 2 always gives 仍处于易孕期. Any other flag, null included, gives 已进入易孕期 unless
                // isPreOvulationDay holds. For example, flag 1 with days 1 shows 排卵日前一天怀孕率最高,
                // while flag 1 with days 2 falls back to 已进入易孕期.
                dateYQYDes = if (ovulationFlag == null || ovulationFlag != 2) {
                    if (isPreOvulationDay) {
                        AnnotatedString("排卵日前一天怀孕率最高")
                    } else {
                        AnnotatedString("已进入易孕期")
                    }
                } else {
                    AnnotatedString("仍处于易孕期")
                }
            }

            4 -> {
                // 排卵日
                dateDesAn = buildAnnotatedString {
                    append("排卵日")
                    withStyle(style = SpanStyle(fontSize = 13.sp)) {
                        append("  ($todayDate)")
                    }
                }

                // Period 4 ignores dayInPhase, the ovulation date and the flag.
                dateYQYDes = AnnotatedString("预测今天是排卵日")
            }

            5 -> {
                // 黄体期
                dateDesAn = buildAnnotatedString {
                    append("黄体期第")
                    withStyle(style = SpanStyle(color = primaryTextColor, fontSize = 24.sp)) {
                        append("${dayInPhase}")
                    }
                    append("天")
                    withStyle(style = SpanStyle(fontSize = 13.sp)) {
                        append("  ($todayDate)")
                    }
                }

                // Period 5 likewise shows a fixed hint whatever the ovulation data.
                dateYQYDes = AnnotatedString("易孕期已过")
            }

            else -> {
                // 其他阶段不显示文本
                dateDesAn = AnnotatedString("")
                dateYQYDes = AnnotatedString("")
            }
        }

        // The 16sp here is the base size; spans override it with 24sp for the day number and 13sp
        // for the date.
        Text(
            modifier = Modifier,
            text = dateDesAn,
            color = darkTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )

        // The fixed 170dp width makes longer hints wrap onto further lines.
        Text(
            modifier = Modifier.width(170.dp),
            text = dateYQYDes,
            color = secondaryTextColor,
            fontSize = 12.sp,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * 根据备孕阶段显示不同的背景与怀孕率 UI
 *
 * @param period            备孕阶段
 * @param modifier          容纳整块 UI 的布局修饰符
 * @param chanceOfPregnancy 怀孕率文本，默认 90
 */
@Composable
fun IconChanges(
    period: Int,
    modifier: Modifier,
    chanceOfPregnancy: String = "90"
) {
    // 根据阶段切换中心背景与文字颜色
    var backgroundRes: Int = R.mipmap.ic_home_head_beiyun

    // 四角环背景资源
    var ringLeftTopRes: Int = R.mipmap.ic_home_head_beiyun_ring_lt
    var ringRightTopRes: Int = R.mipmap.ic_home_head_beiyun_ring_rt
    var ringLeftBottomRes: Int = R.mipmap.ic_home_head_beiyun_ring_lb
    var ringRightBottomRes: Int = R.mipmap.ic_home_head_beiyun_ring_rb

    // 字体颜色
    var textColor: Color = Color(0xFFFF406F)

    // Periods other than 2 to 5 keep the pink defaults set above. Periods 2, 3 and 4 swap every
    // image and the text color to the purple set. Period 5 swaps only the center image and keeps
    // the pink rings and text.
    when (period) {
        // 其他阶段使用默认样式
        // 2.卵泡期 3.排卵期 4.排卵日 —— 使用紫色方案
        2, 3, 4 -> {
            backgroundRes = R.mipmap.ic_home_head_beiyun_type234
            ringLeftTopRes = R.mipmap.ic_home_head_beiyun_ring_lt_purple
            ringRightTopRes = R.mipmap.ic_home_head_beiyun_ring_rt_purple
            ringLeftBottomRes = R.mipmap.ic_home_head_beiyun_ring_lb_purple
            ringRightBottomRes = R.mipmap.ic_home_head_beiyun_ring_rb_purple
            textColor = Color(0xFFE043FB)
        }
        // 5.黄体期 —— 仅切换中心背景
        5 -> {
            backgroundRes = R.mipmap.ic_home_head_beiyun_type5
        }
    }

    // Children draw in call order, so the center image lies beneath the four rings and the text
    // column is drawn last, on top. Each ring is placed at a corner by align and then nudged by
    // its offset; the negative x offsets push the left rings past the box's left edge.
    Box(
        modifier = modifier,
    ) {
        // 0. 中心背景图
        Image(painter = painterResource(id = backgroundRes), contentDescription = "")

        // 1. 左上环背景
        Image(
            painter = painterResource(id = ringLeftTopRes),
            contentDescription = "",
            modifier = Modifier
                .offset(x = (-20).dp, y = 5.dp)
        )

        // 2. 左下环背景
        Image(
            painter = painterResource(id = ringLeftBottomRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomStart)
                .offset(x = (-5).dp, y = (-17).dp)
        )

        // 3. 右上环背景
        Image(
            painter = painterResource(id = ringRightTopRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.TopEnd)
                .offset(x = 2.dp, y = 29.dp)
        )

        // 4. 右下环背景
        Image(
            painter = painterResource(id = ringRightBottomRes),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .offset(x = 18.dp, y = (-6).dp)
        )

        // 中间的文字
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .offset(x = -4.5.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Because the column has a weighted child, it takes the full height the 100dp box
            // allows. This spacer therefore pushes both texts to the bottom, and the 28dp bottom
            // padding on the label sets how far they sit above the box edge.
            Spacer(modifier = Modifier.weight(1f))
            // The rate string is shown exactly as given, followed by a smaller percent sign, so
            // "90" renders as 90 in 25sp and % in 13sp.
            val percentAn = buildAnnotatedString {
                append(chanceOfPregnancy)
                withStyle(SpanStyle(fontSize = 13.sp)) { append("%") }
            }
            Text(
                modifier = Modifier.padding(bottom = 5.dp),
                text = percentAn,
                color = textColor,
                fontSize = 25.sp,
                fontWeight = FontWeight.Medium
            )

            // This label shares textColor with the percentage, so it follows the same period-based
            // color switch.
            Text(
                modifier = Modifier.padding(bottom = 28.dp),
                text = "怀孕几率",
                color = textColor,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/*
 * Renders a prenatal checkup reminder card in Compose from a PrenatalUiState, and draws nothing
 * unless the state is Active. The card stacks a stretched background image, a right-side countdown
 * badge or type icon, a title row, and three timeline rows: check content, time, and notice. A red
 * dot and a vertical connector line join the three rows. The line's x position comes from the same
 * constants that size and pad the dot, so the two stay aligned. Tapping the card navigates
 * according to remindType, and the optional confirm button calls the home view model taken from
 * LocalHomeViewModel.
 */
package com.daltalix.fhrinstruments.refresh.main.home.view.section.prenatal

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.widget.clickNoEffects
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.check.NewCheckPlanActivity
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PrenatalUiState
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.LocalHomeViewModel
import com.daltalix.kmp.overseas.KMPMainActivity

/** 孕产检时间线：连接线横向居中于红点 */
private val TimelineDotSize = 11.dp
/**
 * Left inset of every timeline dot inside its row; the connector's x position depends on it, so
 * change it only together with TimelineLineCenterX.
 */
private val TimelineDotStartPadding = 24.dp
/**
 * Horizontal centre of the dot measured from the row's start: 11dp / 2 + 24dp = 29.5dp. It holds
 * only because the rows have no start padding of their own before the dot.
 */
private val TimelineLineCenterX = TimelineDotSize / 2 + TimelineDotStartPadding
/**
 * Each row pads half of this above and half below, which gives 8dp + 8dp between the content of
 * neighbouring rows. The connector is drawn across that padding, so segments from adjacent rows
 * meet without gaps.
 */
private val TimelineRowGap = 16.dp

/**
 * Shared by all three dot images: 24dp start padding, then a fixed 11dp box, which puts the dot's
 * centre at TimelineLineCenterX.
 */
private val TimelineDotModifier = Modifier
    .padding(start = TimelineDotStartPadding)
    .size(TimelineDotSize)
    .background(Color.White)
    .clip(CircleShape)

/**
 * Sample Active state used only by the preview. Its dateFormat matches the range branch of the
 * time row, and its checkContent matches the "第…次" branch of the first row.
 */
private val previewPrenatalState = PrenatalUiState.Active(
    id                = "",
    remindType        = 1,
    num               = "",
    title             = "VIP产检提醒",
    statusString      = "待产检",
    checkContent      = "第1次产检",
    doctorName        = "张医生",
    weeksString       = "孕12周",
    dateString        = "2026-05-20~2026-07-30",
    dateFormat        = "yyyy-MM-dd～yyyy-MM-dd",
    noticeString      = "请空腹前往",
    showTag           = true,
)

/**
 * Draws one vertical 1dp segment behind the row at TimelineLineCenterX. fromTop picks whether the
 * segment starts at the top edge or at the vertical middle, and toBottom picks whether it ends at
 * the bottom edge or at the middle. Because rows centre their content vertically, the middle is
 * where the dot sits.
 */
private fun Modifier.timelineConnector(
    fromTop: Boolean,
    toBottom: Boolean,
): Modifier = drawBehind {
    // The vertical midpoint of the row. For a 40px-high row, half is 20, so the first row
    // (fromTop=false, toBottom=true) draws from y=20 to y=40.
    val half = size.height / 2f
    // The same pink-red is used for the highlighted number and the doctor name, so the line
    // visually matches the red dot.
    val lineColor = Color(0xFFFD3E6F)
    // Converts the dp centre to pixels at draw time, so the line tracks the dot on any screen
    // density.
    val x = TimelineLineCenterX.toPx()
    // In Compose, size here covers the row including the vertical padding applied after this
    // modifier. That lets the line reach the true row edges.
    val startY = if (fromTop) 0f else half
    val endY = if (toBottom) size.height else half
    // The middle row uses both flags and draws full height; the last row draws only from its top
    // to its centre, so the line ends at the last dot.
    drawLine(
        color = lineColor,
        start = Offset(x, startY),
        end = Offset(x, endY),
        strokeWidth = 1.dp.toPx(),
    )
}

/** 产检提醒卡片（remindType 1/2/3），背景 icon_home_vip_check_bg */
@Composable
fun PrenatalCheckupSection(state: PrenatalUiState) {
    // Any state that is not Active makes the composable return before emitting anything, so the
    // section takes no space.
    val data = (state as? PrenatalUiState.Active) ?: return
    // The context and view model are read during composition and captured by the click lambdas
    // below.
    val context = LocalContext.current
    val viewModel = LocalHomeViewModel.current
    // This runs every time the composable body executes, so it also logs on recomposition, not
    // just on first display.
    TimLog.i("show card")
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickNoEffects {
                // The whole card is the tap target, and remindType selects the destination.
                when (data.remindType) {
                    // Type 1 opens the check plan screen with the reminder id and hospitalRoundId.
                    1 -> NewCheckPlanActivity.start(
                        context,
                        data.id,
                        data.hospitalRoundId
                    )

                    // Type 2 opens the KMP screen with a route string. When num is null, the elvis
                    // puts 0 into the name parameter.
                    2 -> KMPMainActivity.start(
                        context,
                        "route.MdtCheckDetail?name=${data.num ?: 0}"
                    )

                    // Type 3 has an empty branch, so tapping the card does nothing for it; any
                    // other value also matches no branch.
                    3 -> {}
                }
            }
    ) {
        // matchParentSize makes the background follow the Box's size as set by the content column,
        // not the other way round, and FillBounds stretches it to that size.
        Image(
            painter = painterResource(id = R.mipmap.icon_home_vip_check_bg),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds,
        )
        // 右侧：剩余天数 > 0 显示倒计时，否则显示类型图标
        if (data.days > 0) {
            // Countdown badge shown while days is positive: a 73dp square pinned 48dp from the top
            // and 21dp from the right, with "还有", the day count and dayDate stacked inside.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 48.dp, end = 21.dp)
                    .width(73.dp)
                    .height(73.dp)
                    .paint(
                        painterResource(R.mipmap.bg_home_pregnant_check_days),
                        contentScale = ContentScale.FillBounds
                    )
            ) {
                // Small label pinned to the top of the badge.
                Text(
                    text = "还有",
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 10.dp),
                    color = Color(0xFFFF406F),
                    fontSize = 7.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The day count fills the centre; only values above 0 reach here, because of the
                // enclosing check.
                Text(
                    text = data.days.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color(0xFFFF406F),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A null dayDate renders as an empty string, so the badge keeps its layout without
                // a bottom line.
                Text(
                    text = data.dayDate ?: "",
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 10.dp),
                    color = Color(0xFFFF406F),
                    fontSize = 7.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        } else {
            // When days is 0 or less, a type icon replaces the badge: type 3 gets the repro icon
            // and every other type gets the VIP icon. It is 60dp wide with height taken from the
            // image.
            Image(
                painter = painterResource(
                    id = if (data.remindType == 3) R.mipmap.icon_home_repro_check_icon else R.mipmap.icon_home_vip_check_icon
                ),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 54.dp, end = 21.dp)
                    .width(60.dp),
                contentScale = ContentScale.FillWidth,
            )
        }
        // title
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title layer: a decorative bar, the title text and the status text overlap in one
            // Box.
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                // The bar sits at top 24dp while the title text starts at top 12dp, so the bar
                // lies behind the lower part of the title.
                Image(
                    painter = painterResource(R.mipmap.ic_webp_home_title_bg),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 17.dp, top = 24.dp)
                        .width(39.dp)
                        .height(12.dp),
                    contentScale = ContentScale.FillBounds,
                )
                // The title starts 18dp in, 1dp further than the bar beneath it.
                Text(
                    text = data.title,
                    modifier = Modifier
                        .padding(start = 18.dp, top = 12.dp),
                    color = Color(0xFF352E30),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // The status text is white and pinned to the top-right; it relies on the
                // background image behind it for contrast.
                Text(
                    text = data.statusString,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 8.dp, end = 22.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // A small gap between the title block and the first timeline row.
            Spacer(modifier = Modifier.height(4.dp))
            // card
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 26.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // 第一行：检查内容
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .timelineConnector(fromTop = false, toBottom = true)
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The dot for the check content row; the connector for this row starts at its
                    // centre.
                    Image(
                        painter = painterResource(R.drawable.ic_svg_dot_red),
                        contentDescription = null,
                        modifier = TimelineDotModifier,
                    )
                    // The 85dp end padding keeps this row's text out of the right-hand area where
                    // the countdown badge or type icon is drawn.
                    Row(
                        modifier = Modifier
                            .padding(end = 85.dp)
                            .weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The builder turns checkContent into styled spans; which branch applies
                        // depends on the text itself.
                        val firstLineBuilder = AnnotatedString.Builder()
                        // indexOf finds the first occurrence; a missing character gives -1, which
                        // fails the check below.
                        val startIdx = data.checkContent.indexOf("第")
                        val endIdx = data.checkContent.indexOf("次")
                        // Highlights the text between "第" and the first "次" only when both exist
                        // with "第" first. For "第1次产检": startIdx=0 and endIdx=2, so "第" is plain,
                        // "1" is red at 18sp, and "次产检" is plain.
                        if (startIdx >= 0 && endIdx > 0 && startIdx < endIdx) {
                            // take(startIdx + 1) keeps everything up to and including "第".
                            firstLineBuilder.append(data.checkContent.take(startIdx + 1))
                            firstLineBuilder.withStyle(
                                SpanStyle(
                                    color = Color(0xFFFD3E6F),
                                    fontSize = 18.sp
                                )
                            ) {
                                // The highlighted part excludes both markers; if they are adjacent
                                // this span is empty.
                                append(
                                    data.checkContent.substring(
                                        startIdx + 1,
                                        endIdx
                                    )
                                )
                            }
                            // The rest, from "次" to the end, inherits the Text's default style.
                            firstLineBuilder.append(
                                data.checkContent.substring(
                                    endIdx,
                                    data.checkContent.length
                                )
                            )
                        } else if (data.checkContent.startsWith("检查项目：")) {
                            // "检查项目：" is exactly 5 characters, so substring(0, 5) is the label and
                            // everything after it is the item list.
                            firstLineBuilder.withStyle(
                                SpanStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 14.sp
                                )
                            ) {
                                // The label gets 14sp and the remainder gets 13sp normal weight,
                                // so the items read lighter than the label.
                                append(data.checkContent.substring(0, 5))
                            }
                            firstLineBuilder.withStyle(
                                SpanStyle(
                                    color = Color(0xFF333333),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                // When checkContent is exactly the label, this appends an empty
                                // string.
                                append(
                                    data.checkContent.substring(
                                        5,
                                        data.checkContent.length
                                    )
                                )
                            }
                        } else {
                            // Text matching neither pattern is shown unchanged in the Text's
                            // default style.
                            firstLineBuilder.append(data.checkContent)
                        }
                        // Up to two lines, with an ellipsis past that. Spans override size and
                        // colour only where they set them.
                        Text(
                            text = firstLineBuilder.toAnnotatedString(),
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color(0xFF333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )
                        // Gestational weeks follow the content, nudged 3dp down.
                        Text(
                            text = data.weeksString,
                            modifier = Modifier
                                .padding(start = 6.dp, top = 3.dp),
                            color = Color(0xFF666666),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // weight(1f) gives the doctor name whatever width is left after the
                        // content and weeks, and it ellipsizes on one line.
                        Text(
                            text = data.doctorName,
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 7.dp, end = 14.dp, top = 3.dp),
                            color = Color(0xFFFD3E6F),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
                // 第二行：时间
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .timelineConnector(fromTop = true, toBottom = true)
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Middle dot; this row's connector runs the full row height to join the rows
                    // above and below.
                    Image(
                        painter = painterResource(R.drawable.ic_svg_dot_red),
                        contentDescription = null,
                        modifier = TimelineDotModifier,
                    )
                    // The time row has no end padding, unlike the first row, so it can extend
                    // under the right-side badge area.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Builds the time text. Only the font size varies per span; the pink-red
                        // colour comes from the Text below.
                        val secondLineBuilder = AnnotatedString.Builder()
                        // Types 2 and 3 ignore dateFormat; all other types split dateString by
                        // fixed character positions according to dateFormat.
                        when (data.remindType) {
                            // Type 2 shows dateString whole at 14sp.
                            2 -> {
                                // MDT：时间 14sp
                                secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) { append(data.dateString) }
                            }
                            // Type 3 prefixes a grey 13sp label, whose own colour overrides the
                            // Text's pink-red.
                            3 -> {
                                // "检查时间 " 灰色 13sp，时间 14sp
                                secondLineBuilder.withStyle(SpanStyle(color = Color(0xFF666666), fontSize = 13.sp)) { append("检查时间 ") }
                                // The date itself keeps the Text's colour, at 14sp.
                                secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) { append(data.dateString) }
                            }
                            else -> {
                                // A dateFormat matching none of these cases appends nothing, and
                                // the row then shows only the dot and an empty text.
                                when (data.dateFormat) {
                                    "yyyy-MM-dd HH:mm" -> {
                                        // 日期前十位 14sp，时分 12sp
                                        if (data.dateString.length > 10) {
                                            // For the "yyyy-MM-dd HH:mm" pattern, the first 10
                                            // characters are the date at 14sp.
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) {
                                                append(data.dateString.take(10))
                                            }
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 12.sp)) {
                                                // substring(10) is " HH:mm", including its leading
                                                // space, at 12sp. Strings of 10 characters or fewer
                                                // append nothing.
                                                append(data.dateString.substring(10))
                                            }
                                        }
                                    }

                                    "yyyy-MM-dd～yyyy-MM-dd" -> {
                                        // A full "yyyy-MM-dd～yyyy-MM-dd" value is 21 characters.
                                        // Positions 0–4 hold the start year, 4–11 hold "-MM-dd～",
                                        // 11–15 hold the end year, and 15 onward hold "-MM-dd".
                                        // The > 15 check guarantees that substring(11, 15) is in
                                        // range.
                                        if (data.dateString.length > 15) {
                                            // 开始年份（前四位）14sp
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) {
                                                // The years get 14sp and the month/day parts get
                                                // 12sp, so both years stand out.
                                                append(data.dateString.take(4))
                                            }
                                            // 开始月日及分隔符 12sp
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 12.sp)) {
                                                // Seven characters: the start month and day plus the
                                                // separator.
                                                append(data.dateString.substring(4, 11))
                                            }
                                            // 结束年份 14sp
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) {
                                                // Assumes the separator is a single character, so
                                                // the end year starts at index 11.
                                                append(data.dateString.substring(11, 15))
                                            }
                                            // 结束月日 12sp
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 12.sp)) {
                                                // Whatever follows the end year, normally "-MM-dd".
                                                append(data.dateString.substring(15))
                                            }
                                        }
                                    }

                                    "yyyy-MM-dd", "yyyy-MM-dd～MM-dd" -> {
                                        // 年份 14sp，其余 12sp
                                        if (data.dateString.length > 4) {
                                            // For both "yyyy-MM-dd" and "yyyy-MM-dd～MM-dd", only
                                            // the leading 4-character year is enlarged.
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 14.sp)) {
                                                append(data.dateString.take(4))
                                            }
                                            secondLineBuilder.withStyle(SpanStyle(fontSize = 12.sp)) {
                                                // The rest after the year at 12sp, including any
                                                // range suffix. Values of 4 characters or fewer
                                                // append nothing.
                                                append(data.dateString.substring(4))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // No fontSize is set here, so unstyled text uses the default, while every
                        // span above sets its own size.
                        Text(
                            text = secondLineBuilder.toAnnotatedString(),
                            modifier = Modifier.padding(start = 12.dp),
                            color = Color(0xFFFD3E6F),
                            fontWeight = FontWeight.Medium,
                        )
                        // 标记图标：showTag 为 true 时显示
                        if (data.showTag) {
                            // The tag image follows the time text when showTag is true; its width
                            // comes from the 17dp height.
                            Image(
                                painter = painterResource(R.mipmap.icon_empty_check),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .height(17.dp),
                                contentScale = ContentScale.FillHeight,
                            )
                        }
                    }
                }
                // 第三行：提醒公告
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .timelineConnector(fromTop = true, toBottom = false)
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Last dot; the connector for this row stops at its centre, which ends the
                    // line.
                    Image(
                        painter = painterResource(R.drawable.ic_svg_dot_red),
                        contentDescription = null,
                        modifier = TimelineDotModifier,
                    )
                    // The notice pill takes the remaining width, leaving room for the optional
                    // confirm button after it.
                    Row(
                        modifier = Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Background and border share a 14dp corner shape. The outer padding sets
                        // the 12dp offset from the dot and the inner padding spaces the content.
                        Row(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .background(Color(0xFFFFF3F6), RoundedCornerShape(14.dp))
                                .border(1.dp, Color(0xFFFFE6EC), RoundedCornerShape(14.dp))
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // A speaker icon, 14dp high, in front of the notice.
                            Image(
                                painter = painterResource(R.drawable.ic_svg_speak),
                                contentDescription = null,
                                modifier = Modifier.height(14.dp),
                                contentScale = ContentScale.FillHeight,
                            )
                            // The notice text is small (10sp) and has no line limit, so long
                            // notices wrap inside the pill.
                            Text(
                                text = data.noticeString,
                                modifier = Modifier.padding(start = 3.dp),
                                color = Color(0xFFFD3E6F),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                    // 确认按钮：confirmBtnString 非空白时显示
                    data.confirmBtnString?.takeIf { it.isNotBlank() }?.let { confirmText ->
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 20.dp)
                                .background(
                                    color = Color(0xFFFEF6F8),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .border(
                                    1.dp,
                                    Color(0xFFFDE9FF),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .clickNoEffects {
                                    // Sends remindType and id to the view model. The message
                                    // passed back in the callback is shown as a toast.
                                    viewModel.confirmCheckRemind(
                                        data.remindType,
                                        data.id
                                    ) { success, msg ->
                                        toast(msg)
                                    }
                                }
                                .padding(horizontal = 22.dp, vertical = 5.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The button label is the non-blank confirmBtnString captured by the
                            // let above.
                            Text(
                                text = confirmText,
                                modifier = Modifier,
                                color = Color(0xFFFF5687),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }
                }
            }
        }

    }
}


/**
 * Previews the card at 360dp width with the sample Active state, which shows the range date layout
 * and the highlighted visit number.
 */
@Preview(showBackground = true, widthDp = 360)
@Composable
fun PrenatalCheckupSectionPreview() {
    // The preview state's days value is never set here; whether the badge or the icon appears
    // depends on PrenatalUiState's default.
    PrenatalCheckupSection(previewPrenatalState)
}

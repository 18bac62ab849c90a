/*
 * Draws a home-screen card from a HomeCheckupCardModel, or nothing when its cardType is NONE.
 * PrenatalCheckupSection stacks three layers in one Box: a stretched background, a right-side
 * day-count badge or icon, and a content column on top. The column holds a title row and then
 * three rows passed into PrenatalTimeline. PrenatalTimeline emits those rows, then one colored Box
 * and three dot images, as children of a single Layout, and TimelineMeasurePolicy does all of
 * their measuring and placing. Taps anywhere on the card call onCardClick, and the optional
 * confirm button calls onConfirmClick with an id.
 */
package com.daltalix.kmp.mod_home.ui.components.prenatal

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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_home.bean.CheckupCardType
import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.bg_home_pregnant_check_days
import com.dorvavo.mod_home.resources.ic_svg_dot_red
import com.dorvavo.mod_home.resources.ic_svg_speak
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg
import com.dorvavo.mod_home.resources.icon_empty_check
import com.dorvavo.mod_home.resources.icon_home_repro_check_icon
import com.dorvavo.mod_home.resources.icon_home_vip_check_bg
import com.dorvavo.mod_home.resources.icon_home_vip_check_icon
import org.jetbrains.compose.resources.painterResource

/**
 * Sets both the dot images' size and the height and part of the width of every row's leading
 * spacer, so changing it resizes both together.
 */
internal val TimelineDotSize = 11.dp
/**
 * Added to TimelineDotSize to give the width of each row's leading spacer: 24 + 11 = 35dp.
 */
internal val TimelineDotStartPadding = 24.dp
/**
 * Each row gets half of this as top and bottom padding, so two neighboring rows end up 8 + 8 =
 * 16dp apart.
 */
private val TimelineRowGap = 16.dp

internal val TimelineBottomPadding = 26.dp

internal val TimelineDotBottomPadding = 30.dp

/**
 * Wraps the caller's content in one Layout so that the rows and the timeline decorations are
 * measured together by TimelineMeasurePolicy. The policy receives the children in emission order:
 * every node the content lambda emits comes first, then the colored Box, then the three dots.
 * Reordering these children changes which measurable the policy sees at each position. The Box
 * sets only a background color and no size here, so its extent comes entirely from the constraints
 * the policy gives it.
 */
@Composable
private fun PrenatalTimeline(
    content: @Composable () -> Unit
) {
    Layout(
        modifier = Modifier.fillMaxWidth(),
        content = {
            content()
            Box(
                modifier = Modifier.background(Color(0xfffd3e6f))
            )
            repeat(3) {
                // Each dot is clipped to a circle with a white fill behind the red-dot drawable.
                // Three are emitted, the same count as the rows PrenatalCheckupSection passes in.
                Image(
                    modifier = Modifier
                        .size(TimelineDotSize)
                        .clip(CircleShape)
                        .background(Color.White),
                    painter = painterResource(Res.drawable.ic_svg_dot_red),
                    contentDescription = null,
                )
            }
        },
        measurePolicy = remember { TimelineMeasurePolicy }
    )
}

/**
 * Builds the whole card from cardModel. onCardClick fires for a tap anywhere on the card, and
 * onConfirmClick receives cardModel.reservationId, or cardModel.id when that is null.
 */
@Composable
fun PrenatalCheckupSection(
    modifier: Modifier = Modifier,
    cardModel: HomeCheckupCardModel,
    onCardClick: () -> Unit = {},
    onConfirmClick: (String) -> Unit = {},
) {
    // A NONE card emits nothing at all, so the modifier is never applied and the card takes no
    // space.
    if (cardModel.cardType == CheckupCardType.NONE) return
    // A null daysRemaining counts as 0. Zero and negative values both lead to the icon branch
    // below instead of the badge.
    val validDays = cardModel.daysRemaining ?: 0

    // Box draws its children in order, so the background sits at the bottom, then the badge or
    // icon, then the content column on top.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickNoEffects("prenatal_checkup_card", click = { onCardClick() })
    ) {
        // matchParentSize stretches the background over the size set by the other children without
        // adding to that size. FillBounds ignores the drawable's aspect ratio.
        Image(
            modifier = Modifier.matchParentSize(),
            painter = painterResource(Res.drawable.icon_home_vip_check_bg),
            contentDescription = null,
            contentScale = ContentScale.FillBounds
        )

        // Only a positive count shows the badge. For example, daysRemaining 5 shows "5", while 0
        // or null shows the icon instead.
        if (validDays > 0) {
            // The badge is a 73dp square, inset 48dp from the top and 21dp from the right. Because
            // it is an ordinary child, it also makes the card at least 48 + 73 = 121dp tall.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 48.dp, end = 21.dp) // 水平偏右
                    .width(73.dp)
                    .height(73.dp)
                    .paint(
                        painter = painterResource(Res.drawable.bg_home_pregnant_check_days),
                        contentScale = ContentScale.FillBounds
                    )
            ) {
                // A fixed caption pinned 10dp below the badge's top edge.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 10.dp),
                    text = "还有",
                    color = Color(0xffff406f),
                    fontSize = 7.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The count is centered in the badge at 30sp.
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = validDays.toString(),
                    color = Color(0xffff406f),
                    fontSize = 30.sp,
                    fontWeight = FontWeight.Medium,
                )
                // A null dayDate shows as empty text, so the bottom slot is still laid out but
                // blank.
                Text(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 10.dp),
                    text = cardModel.dayDate ?: "",
                    color = Color(0xffff406f),
                    fontSize = 7.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        } else {
            // remindType 3 selects the repro icon, and every other value uses the vip icon. The
            // same remindType also decides the date layout in the second timeline row.
            val iconPainter = if (cardModel.remindType == 3) {
                painterResource(Res.drawable.icon_home_repro_check_icon)
            } else {
                painterResource(Res.drawable.icon_home_vip_check_icon)
            }
            // With a 60dp width and FillWidth, the icon keeps the drawable's aspect ratio, so its
            // height follows the image. It sits 6dp lower than the badge would (54dp against
            // 48dp).
            Image(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 54.dp, end = 21.dp) // 水平偏右
                    .width(60.dp),
                painter = iconPainter,
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
        }

        // Content
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // In the title row, the decorative title background and the title text overlap in one
            // Box, and the status text is pinned to the right edge.
            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // Drawn before the title, so the text paints over it. The image covers 27 to 39dp
                // from the top and 17 to 56dp from the left, under the lower part of the title,
                // which starts at 12dp.
                Image(
                    modifier = Modifier
                        .padding(start = 17.dp, top = 27.dp)
                        .width(39.dp)
                        .height(12.dp),
                    painter = painterResource(Res.drawable.ic_webp_home_title_bg),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds
                )
                Text(
                    modifier = Modifier.padding(start = 18.dp, top = 12.dp),
                    text = cardModel.title,
                    color = Color(0xff352e30),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // statusText is painted in white at 22dp from the right and 8dp from the top,
                // directly over the card's background image.
                Text(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            end = 22.dp,
                            top = 8.dp
                        ),
                    text = cardModel.statusText,
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // Leaves a 4dp gap between the title row and the timeline rows.
            Spacer(Modifier.height(4.dp))
            // Passes exactly three rows. Each row uses the same vertical padding and the same
            // leading spacer, so they share one left inset.
            PrenatalTimeline {
                // The first row shows the check content, the week text and the doctor name.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Reserves 35dp at the start of the row and at least 11dp of height. With the
                    // 8dp padding above and below, even a row with empty text is 11 + 16 = 27dp
                    // tall.
                    Spacer(
                        Modifier.width(TimelineDotStartPadding + TimelineDotSize)
                            .height(TimelineDotSize)
                    )
                    // The 85dp end padding applies only to this first row. It keeps the row's text
                    // 85dp short of the right edge, where the card's badge or icon is drawn higher
                    // up in the same Box.
                    Row(
                        Modifier
                            .padding(end = 85.dp)
                            .weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each indexOf finds only the first occurrence of its marker, or -1 when
                        // the marker is absent.
                        val firstIndex = cardModel.checkContent.indexOf("第")
                        val secondIndex = cardModel.checkContent.indexOf("次")
                        val colorText = buildAnnotatedString {
                            // Highlights only the text strictly between the first "第" and the
                            // first "次". For "第12次", firstIndex is 0 and secondIndex is 3, so "第"
                            // stays plain, "12" becomes pink at 18sp, and "次" stays plain. If the
                            // first "次" comes before the first "第", this condition fails and the
                            // checks below are tried.
                            if (firstIndex >= 0 && secondIndex > 0 && firstIndex < secondIndex) {
                                append(cardModel.checkContent.take(firstIndex + 1))
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xfffd3e6f),
                                        fontSize = 18.sp
                                    )
                                ) {
                                    append(cardModel.checkContent.substring(firstIndex + 1, secondIndex))
                                }
                                append(cardModel.checkContent.substring(secondIndex, cardModel.checkContent.length))
                            } else if (cardModel.checkContent.startsWith("检查项目：")) {
                                // The prefix tested above is five characters long, so substring(0,
                                // 5) is exactly that prefix. It gets 14sp, and the rest of the
                                // text gets 13sp at normal weight, both in gray.
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xff333333),
                                        fontSize = 14.sp,
                                    )
                                ) {
                                    append(cardModel.checkContent.substring(0, 5))
                                }
                                withStyle(
                                    style = SpanStyle(
                                        color = Color(0xff333333),
                                        fontSize = 13.sp,
                                        fontWeight = FontWeight.Normal
                                    )
                                ) {
                                    append(cardModel.checkContent.substring(5, cardModel.checkContent.length))
                                }
                            } else {
                                // Any other content is appended without a span, so it takes the
                                // Text's own 14sp medium gray style.
                                append(cardModel.checkContent)
                            }
                        }
                        // Wraps to at most two lines and then ends in an ellipsis. It has no
                        // weight, so the Row measures it before the weighted doctor name, and a
                        // long text can take width from that name.
                        Text(
                            modifier = Modifier.padding(start = 12.dp),
                            maxLines = 2,
                            text = colorText,
                            color = Color(0xff333333),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            overflow = TextOverflow.Ellipsis
                        )
                        // The 3dp top padding moves this 12sp text down slightly next to the
                        // larger content text.
                        Text(
                            modifier = Modifier.padding(start = 6.dp, top = 3.dp),
                            text = cardModel.weeksString,
                            color = Color(0xff666666),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                        )
                        // weight(1f) gives the doctor name whatever width is left after the two
                        // texts before it. A null name shows as empty text, and a long name is cut
                        // to one line with an ellipsis.
                        Text(
                            modifier = Modifier
                                .weight(1f)
                                .padding(start = 7.dp, top = 3.dp, end = 14.dp),
                            text = cardModel.doctorName ?: "",
                            color = Color(0xfffd3e6f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                }
                // The second row shows the check date and the optional tag icon.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        Modifier.width(TimelineDotStartPadding + TimelineDotSize)
                            .height(TimelineDotSize)
                    )
                    // The weighted inner row fills all the width left after the leading spacer.
                    Row(
                        Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // remindType 2 shows dateString whole at 14sp, and 3 puts a gray label
                        // before it. Any other value sizes parts of dateString according to
                        // dateFormat, so the leading part of the date is drawn larger than the
                        // rest.
                        val colorText = buildAnnotatedString {
                            when(cardModel.remindType){
                                2 -> {
                                    withStyle(
                                        style = SpanStyle(
                                            fontSize = 14.sp,
                                        )
                                    ) {
                                        append(cardModel.dateString)
                                    }
                                }
                                3 -> {
                                    withStyle(
                                        style = SpanStyle(
                                            color = Color(0xff666666),
                                            fontSize = 13.sp,
                                        )
                                    ) {
                                        append("检查时间 ")
                                    }
                                    withStyle(
                                        style = SpanStyle(
                                            fontSize = 14.sp,
                                        )
                                    ) {
                                        append(cardModel.dateString)
                                    }
                                }
                                else -> {
                                    when(cardModel.dateFormat) {
                                        "yyyy-MM-dd HH:mm" -> {
                                            // The length check guards the split. For a string laid
                                            // out as "yyyy-MM-dd HH:mm", the first 10 characters
                                            // (the date) get 14sp and the remaining " HH:mm",
                                            // leading space included, gets 12sp. A string of 10 or
                                            // fewer characters is shown whole at 14sp.
                                            if (cardModel.dateString.length > 10) {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.take(10))
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 12.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.substring(10))
                                                }
                                            } else {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString)
                                                }
                                            }
                                        }
                                        "yyyy-MM-dd～yyyy-MM-dd" -> {
                                            // A length above 15 keeps substring(11, 15) in range.
                                            // For a string laid out as "yyyy-MM-dd～yyyy-MM-dd",
                                            // indexes 0 to 3 and 11 to 14 are the two years at
                                            // 14sp. Indexes 4 to 10 ("-MM-dd～") and 15 onward
                                            // ("-MM-dd") get 12sp.
                                            if (cardModel.dateString.length > 15) {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.take(4))
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 12.sp,
                                                    )
                                                ) {
                                                    // These seven characters are the month, the day and
                                                    // the range separator that follow the first year.
                                                    append(cardModel.dateString.substring(4, 11))
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.substring(11, 15))
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 12.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.substring(15))
                                                }
                                            } else {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString)
                                                }
                                            }
                                        }
                                        "yyyy-MM-dd","yyyy-MM-dd～MM-dd" -> {
                                            // Both formats use the same split: the first four
                                            // characters (the year) get 14sp and the rest get
                                            // 12sp. For example, "yyyy-MM-dd～MM-dd" splits into
                                            // "yyyy" and "-MM-dd～MM-dd".
                                            if (cardModel.dateString.length > 4) {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.take(4))
                                                }
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 12.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString.substring(4))
                                                }
                                            } else {
                                                withStyle(
                                                    style = SpanStyle(
                                                        fontSize = 14.sp,
                                                    )
                                                ) {
                                                    append(cardModel.dateString)
                                                }
                                            }
                                        }
                                        else -> {
                                            // Any other dateFormat value shows the whole
                                            // dateString at 14sp.
                                            withStyle(
                                                style = SpanStyle(
                                                    fontSize = 14.sp,
                                                )
                                            ) {
                                                append(cardModel.dateString)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The Text sets no fontSize, so each span's explicit size decides the
                        // size. The pink color applies to every span without its own color, which
                        // is all of them except the gray label in the remindType 3 branch.
                        Text(
                            modifier = Modifier.padding(start = 12.dp),
                            text = colorText,
                            color = Color(0xfffd3e6f),
                            fontWeight = FontWeight.Medium
                        )

                        // When showTag is true, a 17dp-tall icon follows the date, with its width
                        // taken from the drawable's aspect ratio.
                        if (cardModel.showTag){
                            Image(
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .height(17.dp),
                                contentScale = ContentScale.FillHeight,
                                painter = painterResource(Res.drawable.icon_empty_check),
                                contentDescription = null
                            )
                        }
                    }
                }
                // The third row holds the notice pill and, optionally, the confirm button.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = TimelineRowGap / 2),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Spacer(
                        Modifier.width(TimelineDotStartPadding + TimelineDotSize)
                            .height(TimelineDotSize)
                    )
                    // This row is weighted and the button is not. The row therefore takes the
                    // space between the spacer and the button, which pushes the button to the
                    // right end.
                    Row(
                        Modifier.weight(1f),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Modifier order shapes the pill. The 12dp start padding comes before the
                        // background, so that gap stays transparent. The background and border
                        // then cover the inner 10dp and 6dp padding around the icon and text.
                        Row(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .background(
                                    color = Color(0xfffff3f6),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0xffffe6ec),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .padding(horizontal = 10.dp, vertical = 6.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                modifier = Modifier.height(14.dp),
                                painter = painterResource(Res.drawable.ic_svg_speak),
                                contentDescription = null,
                                contentScale = ContentScale.FillHeight
                            )
                            // noticeString is shown in 10sp pink beside the speaker icon, with a
                            // 3dp gap.
                            Text(
                                modifier = Modifier.padding(start = 3.dp),
                                text = cardModel.noticeString,
                                color = Color(0xfffd3e6f),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Medium,
                            )
                        }
                    }

                    // The button appears only when confirmBtnString has a non-whitespace
                    // character. A null, empty or blank value hides it, and the pill row then
                    // takes the full width.
                    if (!cardModel.confirmBtnString.isNullOrBlank()){
                        // The click modifier comes after the 12dp and 20dp margins but before the
                        // 22dp and 5dp inner padding. The tap area is therefore the whole tinted
                        // pill, not the margins. The id passed on is reservationId when it is
                        // non-null, otherwise id.
                        Box(
                            modifier = Modifier
                                .padding(start = 12.dp, end = 20.dp)
                                .background(
                                    color = Color(0xfffef6f8),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0xfffde9ff),
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .clickNoEffects(
                                    click = {
                                        onConfirmClick(cardModel.reservationId ?: cardModel.id)
                                    }
                                )
                                .padding(horizontal = 22.dp, vertical = 5.dp),
                            contentAlignment = Alignment.Center
                        ) {
                            Text(
                                text = cardModel.confirmBtnString,
                                color = Color(0xffff5687),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    }
                }
            }
        }
    }
}

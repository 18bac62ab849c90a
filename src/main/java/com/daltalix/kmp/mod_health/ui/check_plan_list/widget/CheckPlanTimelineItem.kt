/*
 * Renders one row of a check-plan timeline: a vertical axis with a dot on the left, and a card on
 * the right with the round's title, optional focus text, time, status badge and controls.
 * CheckPlanTimelineItem builds a cached draw lambda and paints it behind the whole row, while a
 * fixed-width spacer keeps the card clear of the axis. The upper half of the axis takes its color
 * from the previous item's active flag and the lower half from this item's, so stacked rows form
 * one continuous line. The card reports taps through three callbacks, and VIP rounds show neither
 * the edit icon nor the completion toggle.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanRoundItem
import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanRoundStatus
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_health.resources.Res
import com.dorvavo.mod_health.resources.check_plan_complete
import com.dorvavo.mod_health.resources.check_plan_edit
import com.dorvavo.mod_health.resources.check_plan_list_point_gray
import com.dorvavo.mod_health.resources.check_plan_list_status_gray
import com.dorvavo.mod_health.resources.check_plan_list_status_pink
import com.dorvavo.mod_health.resources.check_plan_list_status_yellow
import com.dorvavo.mod_health.resources.check_plan_no_complete
import com.dorvavo.mod_health.resources.check_plan_point

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.imageResource
import org.jetbrains.compose.resources.painterResource

/**
 * Width of the spacer that reserves the axis column; the dot's center falls at 13dp + 10dp / 2 =
 * 18dp inside this 33dp column.
 */
private val TimelineColumnWidth = 33.dp
private val DotSize = 10.dp
private val DotStartOffset = 13.dp
private val LineWidth = 1.4.dp
/**
 * Line segments use the pink color when the round that owns them is active, and the light gray
 * otherwise.
 */
private val ActiveLineColor = Color(0xFFFFADC4)
private val IdleLineColor = Color(0xFFE6E6E6)

private val ItemVerticalSpacing = 5.dp
/**
 * The top-end corner is smaller than the others; that is the corner the status badge is aligned
 * to.
 */
private val CardShape = RoundedCornerShape(
    topStart = 16.dp,
    topEnd = 8.dp,
    bottomEnd = 16.dp,
    bottomStart = 16.dp
)
private val CardElevation = 2.dp
private val CardBottomPadding = 10.dp
private val ContentStartPadding = 20.dp
private val ContentEndPadding = 24.dp
private val TitleTopPadding = 15.dp
private val FocusTopPadding = 10.dp
private val TimeRowTopPadding = 10.dp
private val EditIconSize = 20.dp
private val StatusBadgeWidth = 69.dp
private val StatusBadgeHeight = 25.dp
private val CompleteRowStartPadding = 15.dp
private val CompleteRowTopPadding = 5.dp
private val CompleteIconBoxSize = 27.dp
private val CompleteIconPadding = 5.dp
private val CompleteLabelSpacing = 5.dp

/** 合并排版时间轴：左侧时间轴 + 右侧卡片。 */
@Composable
fun CheckPlanTimelineItem(
    item: CheckPlanRoundItem,
    onClick: () -> Unit,
    onEditTime: () -> Unit,
    onToggleComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The dots are loaded as ImageBitmap rather than as painters because DrawScope.drawImage takes
    // a bitmap.
    val selectedDot = imageResource(Res.drawable.check_plan_point)
    val unselectedDot = imageResource(Res.drawable.check_plan_list_point_gray)
    // Keyed on the item and both bitmaps, so the same lambda instance is reused across
    // recompositions until one of them changes, and drawBehind sees an unchanged draw block.
    val drawTimeline = remember(item, selectedDot, unselectedDot) {
        // The explicit type makes remember yield a DrawScope receiver lambda, which is what
        // drawBehind expects.
        val drawScope: DrawScope.() -> Unit = {
            drawTimelineAxis(
                active = item.isActive,
                previousActive = item.previousIsActive,
                showTopLine = !item.isFirst,
                showBottomLine = !item.isLast,
                selectedDot = selectedDot,
                unselectedDot = unselectedDot
            )
        }
        drawScope
    }

    // Drawing behind the full row, not just the spacer, makes the axis span the row's whole
    // height, including the card's vertical padding, so segments of neighbouring rows meet at the
    // row edges.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .drawBehind(drawTimeline),
        verticalAlignment = Alignment.Top
    ) {
        // Only reserves horizontal space; the axis is painted by the Row's drawBehind, not by this
        // spacer.
        androidx.compose.foundation.layout.Spacer(
            modifier = Modifier.width(TimelineColumnWidth)
        )
        // The card takes all remaining width, and its 5dp vertical padding leaves a gap between
        // cards that the axis line still runs through.
        CheckPlanRoundCard(
            item = item,
            onClick = onClick,
            onEditTime = onEditTime,
            onToggleComplete = onToggleComplete,
            modifier = Modifier
                .weight(1F)
                .padding(vertical = ItemVerticalSpacing)
        )
    }
}

/**
 * Draws up to two half-height segments meeting at the row's vertical center, then the dot on top.
 * The first item gets no top segment and the last gets no bottom segment, so the line does not run
 * past either end.
 */
private fun DrawScope.drawTimelineAxis(
    active: Boolean,
    previousActive: Boolean,
    showTopLine: Boolean,
    showBottomLine: Boolean,
    selectedDot: ImageBitmap,
    unselectedDot: ImageBitmap
) {
    val lineWidthPx = LineWidth.toPx()
    // Rounded to whole pixels because drawImage takes an IntSize; at density 2.75, 10dp is 27.5px
    // and rounds to 28, giving centerX = 35.75 + 14 = 49.75.
    val dotPx = DotSize.toPx().roundToInt()
    val dotStartPx = DotStartOffset.toPx()
    val centerX = dotStartPx + dotPx / 2f
    // Half the row height, so the dot sits level with the middle of the row, whatever the card's
    // height.
    val centerY = size.height / 2f

    // The segment from the top edge to the center uses the previous item's active flag, so it
    // matches the color of that item's lower segment directly above.
    if (showTopLine) {
        drawRect(
            color = if (previousActive) ActiveLineColor else IdleLineColor,
            topLeft = Offset(centerX - lineWidthPx / 2f, 0f),
            size = Size(lineWidthPx, centerY)
        )
    }
    // The segment from the center to the bottom edge is colored by this item's own active flag.
    if (showBottomLine) {
        drawRect(
            color = if (active) ActiveLineColor else IdleLineColor,
            topLeft = Offset(centerX - lineWidthPx / 2f, centerY),
            size = Size(lineWidthPx, size.height - centerY)
        )
    }

    // Drawn after the segments so the dot covers their ends. With dotPx = 28 and centerX = 49.75,
    // x = 35.75 rounds to 36.
    drawImage(
        image = if (active) selectedDot else unselectedDot,
        dstOffset = IntOffset(
            x = (centerX - dotPx / 2f).roundToInt(),
            y = (centerY - dotPx / 2f).roundToInt()
        ),
        dstSize = IntSize(dotPx, dotPx)
    )
}

@Composable
private fun CheckPlanRoundCard(
    item: CheckPlanRoundItem,
    onClick: () -> Unit,
    onEditTime: () -> Unit,
    onToggleComplete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The shadow and the white background share CardShape so that both follow the same rounded
    // outline; the click spans the whole card, and the bottom padding lies inside that clickable
    // area.
    Column(
        modifier = modifier
            .shadow(elevation = CardElevation, shape = CardShape)
            .background(Color.White, CardShape)
            .clickNoEffects(click = onClick)
            .padding(bottom = CardBottomPadding)
    ) {
        // A Box, so the status badge overlays the top-end corner on top of the text column instead
        // of taking space in the layout.
        Box(modifier = Modifier.fillMaxWidth()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = ContentStartPadding, end = ContentEndPadding)
            ) {
                Text(
                    text = item.title,
                    modifier = Modifier.padding(top = TitleTopPadding),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF333333)
                )
                // The focus line is omitted when it is blank or whitespace, and otherwise limited
                // to one ellipsized line.
                if (item.focusText.isNotBlank()) {
                    Text(
                        text = item.focusText,
                        modifier = Modifier.padding(top = FocusTopPadding),
                        fontSize = 13.sp,
                        color = Color(0xFF352E30),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                Row(
                    modifier = Modifier.padding(top = TimeRowTopPadding),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = item.timeText,
                        fontSize = 14.sp,
                        color = Color(0xFF666666),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // VIP rounds still show the time text but have no edit icon, so onEditTime
                    // cannot be reached for them.
                    if (!item.isVipRound) {
                        androidx.compose.foundation.layout.Spacer(
                            modifier = Modifier.width(10.dp)
                        )
                        Image(
                            painter = painterResource(Res.drawable.check_plan_edit),
                            contentDescription = "修改产检时间",
                            modifier = Modifier
                                .size(EditIconSize)
                                .clickNoEffects(click = onEditTime),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }

            CheckPlanStatusBadge(
                status = item.status,
                text = item.statusText,
                modifier = Modifier.align(Alignment.TopEnd)
            )
        }

        // The completion row is also hidden for VIP rounds, so onToggleComplete only fires for
        // other rounds.
        if (!item.isVipRound) {
            Row(
                modifier = Modifier
                    .padding(
                        start = CompleteRowStartPadding,
                        top = CompleteRowTopPadding
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The drawable swaps on isCompleted. With a 27dp box and 5dp padding on each side,
                // the icon itself draws at 17dp.
                Image(
                    painter = painterResource(
                        if (item.isCompleted)
                            Res.drawable.check_plan_complete
                        else
                            Res.drawable.check_plan_no_complete
                    ),
                    contentDescription = "已完成检查",
                    modifier = Modifier
                        .size(CompleteIconBoxSize)
                        .padding(CompleteIconPadding)
                        .clickNoEffects(click = onToggleComplete),
                    contentScale = ContentScale.Fit
                )
                    androidx.compose.foundation.layout.Spacer(
                        modifier = Modifier.width(CompleteLabelSpacing)
                    )
                // Only the icon above carries the toggle click; this label has no click handler of
                // its own.
                Text(
                    text = "已完成检查",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color(0xFF666666)
                )
            }
        }
    }
}

@Composable
private fun CheckPlanStatusBadge(
    status: CheckPlanRoundStatus,
    text: String,
    modifier: Modifier = Modifier
) {
    // A blank text makes the badge skip composition entirely, so nothing is drawn in the card's
    // top-end corner.
    if (text.isBlank()) return
    Box(
        modifier = modifier
            .width(StatusBadgeWidth)
            .height(StatusBadgeHeight),
        contentAlignment = Alignment.Center
    ) {
        // FillBounds stretches the background image to exactly 69 × 25dp, whatever its own aspect
        // ratio; the text is centered over it.
        Image(
            painter = painterResource(status.badgeBackground()),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = text,
            fontSize = 12.sp,
            color = Color.White
        )
    }
}

/**
 * Picks one of three backgrounds: pink for NOT_CHECKED, yellow for WAITING and TO_CONFIRM, and
 * gray for CHECKED, FINISHED, EXPIRED and NONE.
 */
private fun CheckPlanRoundStatus.badgeBackground(): DrawableResource =
    when (this) {
        CheckPlanRoundStatus.NOT_CHECKED -> Res.drawable.check_plan_list_status_pink
        CheckPlanRoundStatus.WAITING,
        CheckPlanRoundStatus.TO_CONFIRM -> Res.drawable.check_plan_list_status_yellow
        CheckPlanRoundStatus.CHECKED,
        CheckPlanRoundStatus.FINISHED,
        CheckPlanRoundStatus.EXPIRED,
        CheckPlanRoundStatus.NONE -> Res.drawable.check_plan_list_status_gray
    }

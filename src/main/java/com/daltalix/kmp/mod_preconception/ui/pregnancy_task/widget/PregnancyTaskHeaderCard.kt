/*
 * Draws a rounded, gradient-bordered card from a header model and a list of notices. The card
 * stacks three parts: a header row, a one-pixel divider, and a headed bullet list of notices. The
 * header row holds an indicator bar, the stage name, the task name and a status chip.
 * PageStatusChip turns the status enum into its border colour, text colour and label. The
 * composable keeps no state, so everything shown comes from its two parameters, and the preview
 * feeds it sample data.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task.widget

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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyNoticeUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskHeaderUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar

@Composable
fun PregnancyTaskHeaderCard(
    header: PregnancyTaskHeaderUi,
    notices: List<PregnancyNoticeUi>,
) {
    // The same shape is passed to both clip and border so the outline follows the clipped corners
    // exactly.
    var shape: Shape = RoundedCornerShape(15.dp)
    // Modifier order matters: clipping comes first so the background is cut to the rounded
    // corners. Padding comes last so the 20dp by 18dp inset sits inside the border and background
    // rather than outside them.
    var cardModifier: Modifier =
        Modifier.fillMaxWidth()
            .clip(shape)
            .border(
                width = 1.dp,
                brush =
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFFCE0FF), // #FCE0FF
                            Color(0xFFFFC6E3), // #FFC6E3
                        ),
                    ),
                shape = shape,
            ).background(
                brush =
                    Brush.verticalGradient(
                        0f to Color(0xFFFFF9FF),
                        0.2f to Color(0xffffffff),
                        1f to Color(0xffffffff),
                    ),
            ).padding(horizontal = 20.dp, vertical = 18.dp)

    // spacedBy puts 14dp between the header row, the divider and the notices block, with no gap
    // added before the first or after the last.
    Column(
        modifier = cardModifier,
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inner row takes weight(1f), so it gets whatever width is left after the 5dp
            // spacer and the chip. The chip therefore keeps its natural width, and long names are
            // cut off instead of pushing the chip out of the card.
            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                GradientIndicatorBar()
                Spacer(modifier = Modifier.width(12.dp))
                // The stage name has no weight, so the row measures it first at its natural width.
                // A long stage name can leave little or no room for the weighted task name that
                // follows.
                Text(
                    text = header.stageName,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis, // 显示省略号
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the task name only the leftover width, and a single line with
                // an ellipsis keeps the header at one line tall.
                Text(
                    text = header.taskName,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    overflow = TextOverflow.Ellipsis, // 显示省略号
                    maxLines = 1
                )
            }
            Spacer(modifier = Modifier.width(5.dp))
            PageStatusChip(
                status = header.status,
            )
        }
        // A 1dp-high box stretched to full width serves as the divider line.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(Color(0xFFF1E8EF)),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Text(
                text = "注意事项",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(5.dp),
            ) {
                // The notices heading is shown even when the list is empty. Notices appear in list
                // order, and their id is not read here.
                notices.forEach { notice ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                    ) {
                        // The 8dp top padding plus half of the 6dp dot gives 11dp, which is half
                        // of the 22sp line height. This centres the dot on the first text line
                        // when the font scale is 1.
                        Box(
                            modifier =
                                Modifier
                                    .padding(top = 8.dp)
                                    .size(6.dp)
                                    .clip(CircleShape)
                                    .background(Color(0xFFF2C3F4)),
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // weight(1f) lets long notices wrap inside the space beside the dot
                        // instead of spilling past the card edge.
                        Text(
                            text = notice.content,
                            modifier = Modifier.weight(1f),
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            lineHeight = 22.sp,
                        )
                    }
                }
            }
        }
    }
}


/**
 * Both when expressions are used as values, so they must cover every status. Adding a new status
 * value stops compilation until both are extended.
 */
@Composable
private fun PageStatusChip(
    modifier: Modifier = Modifier,
    status: PregnancyTaskPageStatus,
) {
    val background = Color(0xffffffff)
    val border = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> Color(0xFFFFCBD5)
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFFFD08D)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFF1A2FD)
        PregnancyTaskPageStatus.ENDED -> Color(0xFFE4E4E4)
    }
    val text = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> Color(0xFFFF406F)
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFFF9500)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFDD5FF0)
        PregnancyTaskPageStatus.ENDED -> Color(0xFF999999)
    }

    // A 99dp corner radius is more than half the chip's height, which makes the ends fully round.
    // The same radius is repeated in the border so it lines up with the clip.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(99.dp))
                .border(1.dp, border, RoundedCornerShape(99.dp))
                .background(background)
                .padding(horizontal = 16.dp, vertical = 5.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = status.label,
            color = text,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/**
 * Renders the card with an in-progress status and two sample notices, so both the chip colours and
 * the multi-line bullet layout can be checked.
 */
@Preview
@Composable
private fun PregnancyTaskHeaderCardPreview() {
    PregnancyTaskHeaderCard(
        header =
            PregnancyTaskHeaderUi(
                stageName = "孕前准备",
                taskName = "基础检查与建档",
                status = PregnancyTaskPageStatus.IN_PROGRESS,
            ),
        notices =
            listOf(
                PregnancyNoticeUi(id = "1", content = "检查前 8 小时需空腹，请提前安排好时间。"),
                PregnancyNoticeUi(id = "2", content = "请携带身份证及既往检查报告，方便医生参考。"),
            ),
    )
}

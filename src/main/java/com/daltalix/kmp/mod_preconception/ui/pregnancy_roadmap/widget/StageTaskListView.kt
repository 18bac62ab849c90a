/*
 * Draws a roadmap stage's tasks as a fixed-height stack of clickable rows, laid out left-to-right
 * or mirrored by side. StageTaskListView sizes one Box from the task count and places each
 * StageTaskRow by absolute offset instead of using a Column. Each row shows a status dot, the
 * title and a StageTaskStatusChip. The chip's colour and label and the dot's brush all come from
 * the status mappings at the end, two of which are also visible outside this file.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapStageUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_roadmap.PregnancyRoadmapTaskUi
import com.daltalix.kmp.mod_preconception.ui.pregnancy_task.PregnancyTaskPageStatus

/**
 * 节点下方任务列表（左侧：圆点 + 任务名 + 状态标签；右侧：状态标签 + 任务名 + 圆点）
 *
 * @param marginsDp 与 [PregnancyRoadmapStageUi.tasks] 下标一一对应的水平偏移（dp），
 *   右侧时向左偏移；缺失的下标按 0 处理
 */
@Composable
fun StageTaskListView(
    stage: PregnancyRoadmapStageUi,
    width: Dp,
    side: PregnancyRoadmapTaskListSide,
    marginsDp: List<Dp>,
    onTaskClick: (PregnancyRoadmapTaskUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An empty list emits nothing, which also keeps the height formula from getting a negative gap
    // count.
    if (stage.tasks.isEmpty()) return

    val rowHeight = 20.dp
    val gapY = 5.dp

    // For example, 3 tasks give 20*3 + 5*2 = 70dp, with no gap after the last row.
    val totalHeight = rowHeight * stage.tasks.size + gapY * (stage.tasks.size - 1)

    Box(
        modifier = modifier
            .width(width)
            .height(totalHeight),
        contentAlignment = Alignment.TopStart,
    ) {
        // Row i sits at y = (20+5)*i, so the rows for 3 tasks start at 0, 25 and 50dp and the last
        // one ends exactly at totalHeight. Offset moves a row without changing its measured size,
        // so a large margin can push it past the Box's width.
        stage.tasks.forEachIndexed { i, task ->
            val rawMargin = marginsDp.getOrElse(i) { 0.dp }
            // Negating the margin on the right side turns, say, a 12dp entry into a 12dp shift to
            // the left, so each margin pushes its row in the side's own direction.
            val padAmt = if (side == PregnancyRoadmapTaskListSide.LEFT) rawMargin else -rawMargin
            StageTaskRow(
                task = task,
                side = side,
                onClick = { onTaskClick(task) },
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(x = padAmt, y = (rowHeight + gapY) * i),
            )
        }
    }
}

@Composable
private fun StageTaskRow(
    task: PregnancyRoadmapTaskUi,
    side: PregnancyRoadmapTaskListSide,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dotBrush = roadmapStatusDotBrush(task.status)

    // With End, the packed children sit against the right edge, so the dot stays outermost on both
    // sides.
    val arrangement = if (side == PregnancyRoadmapTaskListSide.LEFT) {
        Arrangement.spacedBy(8.dp, Alignment.Start)
    } else {
        Arrangement.spacedBy(8.dp, Alignment.End)
    }

    // The row fills the list's width, so the tap area covers the whole width and not just the
    // visible content.
    Row(
        modifier = modifier.clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = arrangement,
    ) {
        // Both branches hold the same three children in reverse order, so a change to one side
        // must be made on the other too.
        if (side == PregnancyRoadmapTaskListSide.LEFT) {
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(dotBrush),
            )
            Text(
                text = task.title,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            StageTaskStatusChip(task.status)
        } else {
            StageTaskStatusChip(task.status)
            Text(
                text = task.title,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(dotBrush),
            )
        }
    }
}

@Composable
private fun StageTaskStatusChip(status: PregnancyTaskPageStatus) {
    // The when is exhaustive over the enum and has no else. NOT_STARTED and ENDED share one grey.
    val textColor = when (status) {
        PregnancyTaskPageStatus.NOT_STARTED -> Color(0xFF999999)
        PregnancyTaskPageStatus.ENDED -> Color(0xFF999999)
        PregnancyTaskPageStatus.IN_PROGRESS -> Color(0xFFFF406F)
        PregnancyTaskPageStatus.COMPLETED -> Color(0xFFAC73FF)
    }

    // A 99dp radius is more than half the chip's height, so the corners round into a pill. The
    // border uses the text colour at 35% alpha.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(99.dp))
            .border(1.dp, textColor.copy(alpha = 0.35f), RoundedCornerShape(99.dp))
            .background(Color.White)
            .padding(horizontal = 10.dp, vertical = 3.dp),
    ) {
        Text(
            text = roadmapStatusLabel(status),
            color = textColor,
            fontSize = 10.sp,
        )
    }
}

/**
 * Returns the chip's display text for each status.
 */
fun roadmapStatusLabel(status: PregnancyTaskPageStatus): String = when (status) {
    PregnancyTaskPageStatus.NOT_STARTED -> "未开始"
    PregnancyTaskPageStatus.ENDED -> "已结束"
    PregnancyTaskPageStatus.IN_PROGRESS -> "进行中"
    PregnancyTaskPageStatus.COMPLETED -> "已完成"
}

// This `when`, the one in the chip and roadmapStatusLabel all cover every status, so a new status
// needs a branch in each of them.
internal fun roadmapStatusDotBrush(status: PregnancyTaskPageStatus): Brush = when (status) {
    PregnancyTaskPageStatus.NOT_STARTED, PregnancyTaskPageStatus.ENDED ->
        SolidColor(Color(0xFFCBCBCB))
    // Each gradient runs top to bottom from the lighter to the deeper shade across the 7dp dot.
    PregnancyTaskPageStatus.IN_PROGRESS ->
        Brush.verticalGradient(colors = listOf(Color(0xFFFFC7E8), Color(0xFFFF95CC)))
    PregnancyTaskPageStatus.COMPLETED ->
        Brush.verticalGradient(colors = listOf(Color(0xFFEADAFF), Color(0xFFD0B3FF)))
}

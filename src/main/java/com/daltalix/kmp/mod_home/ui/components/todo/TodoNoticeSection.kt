/*
 * Draws a white, shadowed home-screen card that lists up to three to-do tasks under a title row.
 * The caller supplies the task list and three callbacks. The composable keeps no state of its own
 * and only forwards clicks. A content tap reaches onTaskClick only for medication tasks, while an
 * action tap always reaches onTaskAction. The view-all link appears only when the list holds more
 * than three tasks.
 */
package com.daltalix.kmp.mod_home.ui.components.todo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.dorvavo.mod_home.resources.Res
import com.dorvavo.mod_home.resources.ic_webp_home_title_bg

import org.jetbrains.compose.resources.painterResource

@Composable
internal fun TodoNoticeSection(
    modifier: Modifier = Modifier,
    tasks: List<HomeTodoTask>,
    onTaskClick: (HomeTodoTask) -> Unit = {},
    onTaskAction: (HomeTodoTask) -> Unit = {},
    onViewAllClick: () -> Unit = {},
) {
    // An empty list returns before the card is built, so nothing is drawn, not even the shadowed
    // frame, and the caller's modifier has no effect.
    if (tasks.isEmpty()) return

    Column(
        modifier = modifier
            .fillMaxWidth()
            .commonShadow()
            .background(Color.White, shape = RoundedCornerShape(12.dp)),
    ) {
        // Box stacks its children, so the background image and the title text overlap at the start
        // edge, and the view-all link is aligned separately to the center of the end edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp, bottom = 14.dp),
        ) {
            // The 15dp top inset places this decorative strip behind the lower part of the title
            // text. FillBounds stretches it to exactly 39 by 12 dp whatever the source
            // proportions.
            Image(
                modifier = Modifier
                    .padding(start = 14.dp, top = 15.dp)
                    .width(39.dp)
                    .height(12.dp),
                painter = painterResource(Res.drawable.ic_webp_home_title_bg),
                contentDescription = null,
                contentScale = ContentScale.FillBounds,
            )
            Text(
                modifier = Modifier.padding(start = 14.dp),
                text = "今日陪伴",
                color = Color(0xFF333333),
                fontSize = 15.sp,
                fontWeight = FontWeight.SemiBold,
            )

            // Only the first three tasks are listed; offer "view all" when there are more
            if (tasks.size > 3)
                // Modifier order matters here: the 24dp end padding lies outside the clickable
                // area, and the 2dp padding applied after clickNoEffects lies inside it, slightly
                // enlarging the touch target.
                Text(
                    modifier = Modifier
                        .padding(end = 24.dp)
                        .align(Alignment.CenterEnd)
                        .clickNoEffects(
                            key = "todo_view_all",
                            click = onViewAllClick,
                        )
                        .padding(2.dp),
                    text = "查看全部",
                    color = Color(0xFF666666),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Normal,
                )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 23.dp)
                .padding(bottom = 20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // This limit pairs with the size check above: with 5 tasks, 3 rows and the link show,
            // and with exactly 3 tasks, 3 rows show and no link.
            tasks.take(3).forEach { task ->
                TodoTaskItemView(
                    task = task,
                    onContentClick = {
                        if (task.taskType == HomeTodoTaskType.MEDICATION) {
                            // Content taps on any other task type are ignored, but their action
                            // button still fires onTaskAction.
                            onTaskClick(task)
                        }
                    },
                    onActionClick = {
                        onTaskAction(task)
                    },
                )
            }
        }
    }
}

/*
 * Draws the progress steps of a streaming answer as a vertical list of one-line rows, each with a
 * status icon and text. It reads only the state's statusList and shows the newest step on top by
 * iterating a reversed view. Each entry's phase picks the icon and whether it rotates. Unfinished
 * steps spin through a per-row infinite transition, while finished ones show a still success or
 * fail icon.
 */
package com.daltalix.kmp.ai.ui.components.chat.item.answer

import androidx.compose.animation.core.LinearEasing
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
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.bean.uistate.AnswerStatusUiState
import com.daltalix.kmp.ai.icon_ai_think_status_fail
import com.daltalix.kmp.ai.icon_ai_think_status_running
import com.daltalix.kmp.ai.icon_ai_think_status_success
import org.jetbrains.compose.resources.painterResource

/**
 * AI 流式阶段状态视图：渲染 [state.statusList]（按时间顺序的步骤文案）。
 *
 * 语义：
 * - statusList：已产生的步骤文案（例如「正在思考」「正在查询xxx」「整理回答」...）。
 *
 * 展示规则：
 * - 状态字段未透出或仍为进行中的步骤，使用 running 图标旋转。
 * - 已具备终态的步骤：success/fail/timeout 分别展示不同图标。
 */
@Composable
fun AiAnswerStatusView(
    state: AnswerStatusUiState?,
) {
    val list = state?.statusList
    // A null state, a null list and an empty list all render nothing, so the padded box takes no
    // space either.
    if (list.isNullOrEmpty()) return

    Box(
        modifier = Modifier
            .padding(end = 10.dp, bottom = 5.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start) {
            // asReversed is a view in reverse order, so the latest step comes first. Index counts
            // from the top of this view, so with three steps the row at index 2 is the bottom one
            // and shows list[0], the earliest step.
            list.asReversed().forEachIndexed { index, item ->
                val isLast = index == list.lastIndex
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // A transition is created for every row, finished or not. It turns from 0 to
                    // 360 degrees each 1000 ms at linear speed and restarts, so the icon spins
                    // steadily.
                    val transition = rememberInfiniteTransition("infinite")
                    val rotation = transition.animateFloat(
                        0f, 360f, infiniteRepeatable(
                            tween(1000, easing = LinearEasing),
                            RepeatMode.Restart
                        ), "rotation"
                    )

                    // A null phase gives null from let, which is not equal to true, so that step
                    // counts as unfinished and spins like RUNNING. SUCCESS, FAILED and TIMEOUT
                    // count as finished.
                    val isFinished = item.phase?.let { it != AnswerStatusUiState.Phase.RUNNING } == true
                    // FAILED and TIMEOUT share the fail icon, while null, RUNNING and any other
                    // phase fall through to the running icon.
                    val painter = when (item.phase) {
                        AnswerStatusUiState.Phase.SUCCESS -> painterResource(Res.drawable.icon_ai_think_status_success)
                        AnswerStatusUiState.Phase.FAILED,
                        AnswerStatusUiState.Phase.TIMEOUT -> painterResource(Res.drawable.icon_ai_think_status_fail)
                        else -> painterResource(Res.drawable.icon_ai_think_status_running)
                    }
                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .width(11.dp)
                            .rotate(if (isFinished) 0f else rotation.value),
                        contentScale = ContentScale.FillWidth
                    )

                    // The text is cut to one line with an ellipsis to fit the fixed 24 dp row. The
                    // isLast row gets darker, medium-weight text.
                    Text(
                        text = item.content,
                        modifier = Modifier
                            .padding(start = 10.dp)
                            .fillMaxWidth(),
                        color = if (isLast) Color(0xFF333333) else Color(0xFF666666),
                        fontSize = 12.sp,
                        fontWeight = if (isLast) FontWeight.Medium else FontWeight.Normal,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
        }
    }
}

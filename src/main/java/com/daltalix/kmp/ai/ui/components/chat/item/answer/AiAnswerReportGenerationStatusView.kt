/*
 * Draws a report-generation progress card from an AnswerStatusUiState. A stretched background
 * image and a corner logo sit behind a column that holds the state's title and a list of status
 * lines. The list is 21.dp times maxShowLineCount tall, and each row is a fixed 21.dp, so with the
 * default of 4 at most four rows show at once and the rest are reached by scrolling. The list is
 * laid out in reverse, so item index 0 sits at the bottom and gets stronger text. Each row's icon,
 * and whether it spins, comes from that item's phase.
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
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
import com.daltalix.kmp.ai.bg_ai_answer_status
import com.daltalix.kmp.ai.icon_ai_doctor_logo
import com.daltalix.kmp.ai.icon_ai_thinking
import com.daltalix.kmp.ai.icon_ai_think_status_fail
import com.daltalix.kmp.ai.icon_ai_think_status_running
import com.daltalix.kmp.ai.icon_ai_think_status_success
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow

import org.jetbrains.compose.resources.painterResource

/**
 * 生成报告状态视图
 *
 * @param state UiState
 */
@Composable
fun AiAnswerReportGenerationStatusView(
    state: AnswerStatusUiState,
    maxShowLineCount: Int = 4,
) {
    // The shadow helper gets a shape with only the top-end corner rounded, to 27.dp.
    Box(
        modifier = Modifier
            .commonShadow(RoundedCornerShape(topEnd = 27.dp), color = Color(0xFFFFF1F7))
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // matchParentSize gives the background the Box's size, set by the other children, without
        // ever enlarging it; FillBounds stretches the image to that size without keeping its
        // aspect ratio.
        Image(
            painter = painterResource(Res.drawable.bg_ai_answer_status),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.FillBounds
        )
        // Declared after the background, so it draws on top; it is pinned to the bottom-end
        // corner, its width is a fixed fraction of the card and its height follows the image's
        // aspect ratio.
        Image(
            painter = painterResource(Res.drawable.icon_ai_doctor_logo),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.24085365f)
                .align(Alignment.BottomEnd),
            contentScale = ContentScale.FillWidth
        )
        // Drawn last, so the title and status rows lie above both images.
        Column(
            modifier = Modifier.padding(
                start = 28.dp,
                top = 15.dp,
                bottom = 37.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Header: a 14.dp-wide thinking icon followed by state.title, centred vertically
            // against each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Image(
                    painter = painterResource(Res.drawable.icon_ai_thinking),
                    contentDescription = null,
                    modifier = Modifier
                        .width(14.dp),
                    contentScale = ContentScale.FillWidth
                )
                Text(
                    text = state.title,
                    modifier = Modifier.padding(start = 3.dp),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium
                )
            }
            // Height is 21.dp * maxShowLineCount, so the default 4 gives 84.dp, exactly four 21.dp
            // rows. reverseLayout puts index 0 at the bottom and starts the view there, so later
            // items stack upward.
            LazyColumn(
                modifier = Modifier
                    .padding(top = 25.dp)
                    .fillMaxWidth(0.6402439f)
                    .height(21.dp * maxShowLineCount),
                reverseLayout = true,
            ) {
                // A null statusList is treated as empty, which leaves the fixed-height area blank.
                itemsIndexed(state.statusList ?: listOf()) { index, item ->
                    val infiniteTransition = rememberInfiniteTransition(label = "infinite")
                    // Each row owns a transition that rises linearly from 0 to 360 degrees every
                    // 1000 ms and then restarts at 0, so at 250 ms it reads 90 degrees; only
                    // running rows use the value.
                    val degree = infiniteTransition.animateFloat(
                        initialValue = 0f,
                        targetValue = 360f,
                        animationSpec = infiniteRepeatable(
                            animation = tween(durationMillis = 1000, easing = LinearEasing),
                            repeatMode = RepeatMode.Restart
                        ),
                        label = "rotation"
                    )
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(21.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // SUCCESS picks the success icon, FAILED and TIMEOUT share the fail icon,
                        // and every other value, null included, falls to the running icon.
                        Image(
                            painter = when (item.phase) {
                                AnswerStatusUiState.Phase.SUCCESS -> painterResource(Res.drawable.icon_ai_think_status_success)
                                AnswerStatusUiState.Phase.FAILED, AnswerStatusUiState.Phase.TIMEOUT -> painterResource(Res.drawable.icon_ai_think_status_fail)
                                else -> painterResource(Res.drawable.icon_ai_think_status_running)
                            },
                            contentDescription = null,
                            modifier = Modifier
                                .width(11.dp)
                                .rotate(
                                    if (item.phase == null || item.phase == AnswerStatusUiState.Phase.RUNNING) {
                                        // Only a null or RUNNING phase spins the icon; every other
                                        // phase is held upright at 0 degrees.
                                        degree.value
                                    } else {
                                        0f
                                    }
                                ),
                            contentScale = ContentScale.FillWidth
                        )
                        // Content is cut to one line with an ellipsis, so each row keeps its 21.dp
                        // height.
                        Text(
                            text = item.content,
                            modifier = Modifier
                                .padding(start = 10.dp)
                                .fillMaxWidth(),
                            color = if (index == 0) {
                                // Index 0, the bottom row in the reversed list, uses darker 12.sp
                                // medium text; every other row uses lighter 11.sp normal text, so
                                // the first statusList entry stands out.
                                Color(0xFF333333)
                            } else {
                                Color(0xFF666666)
                            },
                            fontSize = if (index == 0) {
                                12.sp
                            } else {
                                11.sp
                            },
                            fontWeight = if (index == 0) {
                                FontWeight.Medium
                            } else {
                                FontWeight.Normal
                            },
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows a bottom sheet over a dimmed backdrop, listing a micro-exercise title and its content one
 * line per bullet. MicroExerciseDetailDialog handles visibility and dismissal. The system back
 * gesture, a tap on the backdrop and the close icon in DialogHeader all call the same
 * onDismissRequest. DialogContent only renders the two strings it is handed. The caller opens and
 * closes the sheet by flipping visible; nothing here stores whether it is shown.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_record_mood_close
import org.jetbrains.compose.resources.painterResource

/**
 * When state is null, the sheet still appears, with an empty title and a single empty bullet row.
 */
@Composable
fun MicroExerciseDetailDialog(
    visible: Boolean,
    state: MicroExerciseDetailDialogUiState?,
    onDismissRequest: () -> Unit,
) {
    // Back handling is enabled only while visible, so a hidden dialog does not claim back events;
    // forward navigation is never handled.
    NavigationEventHandler(
        state = rememberNavigationEventState(NavigationEventInfo.None),
        isForwardEnabled = false,
        onBackCompleted = onDismissRequest,
        isBackEnabled = visible,
    )
    // 背景遮罩，点击空白区域关闭弹窗
    AnimatedVisibility(visible = visible, enter = fadeIn(), exit = fadeOut()) {
        // Scrim at 40% black over the whole area. A tap on it dismisses with no ripple, since
        // indication is null. Bottom-centre alignment pins the sheet to the lower edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest
                ),
            contentAlignment = Alignment.BottomCenter
        ) {

            // Driven by the same flag as the outer fade, so the scrim fades while the sheet
            // slides. The offset lambdas return the full height, so the sheet starts and ends just
            // below the visible area.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // 拦截点击，避免穿透到遮罩
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) {}
                ) {
                    // The sheet takes 65% of the height the parent allows; for example, a
                    // maxHeight of 800dp gives 520dp.
                    val dialogHeight = maxHeight * 0.65f

                    // 底部抽屉容器
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dialogHeight)
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp,
                                )
                            ),
                        horizontalAlignment = Alignment.Start,
                        verticalArrangement = Arrangement.Top,
                    ) {

                        // The header is measured first at its own height, so the weighted Box
                        // below gets whatever is left of dialogHeight.
                        DialogHeader(onDismissRequest)

                        // weight(1f) gives the content a bounded viewport equal to the sheet
                        // height minus the header, which the scrolling column inside needs.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // Blank values are passed through unchanged. An empty content string
                            // still splits into one element, so one dot row is drawn.
                            DialogContent(state?.title.orEmpty(), state?.content.orEmpty())
                        }
                    }
                }
            }
        }
    }
}

/**
 * Header row holding only a close control at the right end, which calls onDismissRequest without a
 * ripple.
 */
@Composable
private fun DialogHeader(onDismissRequest: () -> Unit) {
    // 标题行
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // 关闭按钮
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp)
                .size(28.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest
                )
                .padding(7.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The clickable sits before the 7dp inner padding, so the whole 28dp square responds
            // to taps while the icon is stretched by FillBounds into the remaining 14dp square.
            Image(
                painter = painterResource(Res.drawable.icon_record_mood_close),
                contentDescription = "关闭",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * Stacks a fixed "微练习" heading with an accent bar, then the title, then one dotted row per
 * newline-separated line of content. The column scrolls once this exceeds the height its parent
 * gives it.
 */
@Composable
private fun DialogContent(title: String, content: String) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 29.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // 标题
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 标题前的竖条
            Spacer(
                modifier = Modifier
                    .size(width = 3.dp, height = 13.dp)
                    .background(
                        color = Color(0xFFFF406F),
                        shape = RoundedCornerShape(1.5.dp)
                    )
            )
            // Horizontal gap between the accent bar and the heading text.
            Spacer(modifier = Modifier.width(7.dp))

            // This heading text is a constant; only the title below changes with state.
            Text(
                text = "微练习",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF333333)
            )
        }

        // Vertical gap between the heading row and the title.
        Spacer(modifier = Modifier.height(15.dp))

        // 二级标题
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 10.dp)
                .fillMaxWidth(),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color(0xFF333333),
            textAlign = TextAlign.Start
        )

        // Gap between the title and the first bullet row.
        Spacer(modifier = Modifier.height(10.dp))

        // 子信息列表，按行拆分
        for (subInfoText in content.split("\n")) {
            // The row is top-aligned so the dot stays beside the first line when the text wraps.
            // The dot's 7dp top padding moves it down toward the middle of that 23sp line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top
            ) {
                // 小圆点
                Spacer(
                    modifier = Modifier
                        .padding(top = 7.dp)
                        .size(9.dp)
                        .background(
                            color = Color(0xFFFFD0DB),
                            shape = CircleShape
                        )
                )
                // Horizontal gap between the dot and its text.
                Spacer(modifier = Modifier.width(5.dp))

                // 子信息文本
                Text(
                    text = subInfoText,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Start,
                    lineHeight = 23.sp
                )
            }
            // Added after every row, including the last. Consecutive newlines produce empty text
            // rows that still show a dot and take this spacing.
            Spacer(modifier = Modifier.height(10.dp))
        }

        // Bottom margin. Together with the last row's 10dp it leaves 30dp below the final bullet
        // when scrolled to the end.
        Spacer(modifier = Modifier.height(20.dp))
    }
}

/*
 * Shows a dimmed full-screen overlay with a bottom sheet where the user picks voice or manual mood
 * recording. RecordMoodTypeSelectDialog handles the back gesture, the scrim and the two
 * animations, and both depend on the caller-owned visible flag. The dialog never hides itself: the
 * back gesture, a scrim tap and the close icon each call onDismissRequest, and the caller must
 * then set visible to false. DialogContent lays out the sheet and two RecordTypeCard instances,
 * and each card runs its choice callback before the dismiss callback.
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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
import com.daltalix.kmp.ai.bg_record_mood_btn1
import com.daltalix.kmp.ai.bg_record_mood_btn2
import com.daltalix.kmp.ai.bg_record_mood_dialog_item
import com.daltalix.kmp.ai.icon_record_mood_close
import com.daltalix.kmp.ai.icon_record_mood_speek
import com.daltalix.kmp.ai.icon_record_mood_write

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * 记录心情类型选择底部弹窗
 *
 * 提供语音记录和手动记录两种方式。
 * 背景为半透明黑色遮罩，弹窗从底部滑入。
 *
 * @param visible           是否显示
 * @param onDismissRequest  关闭弹窗回调
 * @param onVoiceClick      点击语音记录
 * @param onManualClick     点击手动记录
 */
@Composable
fun RecordMoodTypeSelectDialog(
    visible: Boolean,
    onDismissRequest: () -> Unit,
    onVoiceClick: () -> Unit,
    onManualClick: () -> Unit,
) {
    // 拦截系统返回键
    val navState = rememberNavigationEventState(NavigationEventInfo.None)
    // Back handling is enabled only while visible, so a hidden dialog does not take back presses
    // from other handlers. A completed back gesture only requests dismissal, so the sheet stays on
    // screen until the caller clears visible. Forward navigation is turned off.
    NavigationEventHandler(
        state = navState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = { onDismissRequest() },
    )

    // The outer and inner AnimatedVisibility read the same flag, so the scrim fades while the
    // sheet slides, and both start together on show and on hide.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // This is a 40% black scrim that covers the whole screen, and a tap anywhere on it
        // dismisses the dialog. indication = null removes the ripple. BottomCenter alignment
        // places the sheet at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismissRequest,
                ),
            contentAlignment = Alignment.BottomCenter,
        ) {
            // The offset lambdas receive the sheet's full height. For a 300px sheet, it starts
            // 300px below its resting spot, which is just off the bottom edge, and slides back the
            // same distance on exit.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it }),
            ) {
                // This no-op clickable consumes taps on the sheet. Without it, a tap on empty
                // sheet area would reach the scrim's clickable underneath and dismiss the dialog.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = {},
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // onDismissRequest is passed as onDismiss, so the close icon and both cards
                    // use the same dismissal path as the scrim and the back gesture.
                    DialogContent(
                        onDismiss = onDismissRequest,
                        onVoiceClick = onVoiceClick,
                        onManualClick = onManualClick,
                    )
                }
            }
        }
    }
}

/**
 * 弹窗内容
 */
@Composable
private fun DialogContent(
    onDismiss: () -> Unit,
    onVoiceClick: () -> Unit,
    onManualClick: () -> Unit,
) {
    // background comes before padding, so the white area with its rounded top corners extends
    // through the 37dp bottom padding. On the close icon, clickable is applied after
    // size(21.dp).padding(2.dp), so only the inner 17dp square responds to taps. The two cards
    // each get weight 1f, so they split the row width equally after the 8dp gap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = androidx.compose.ui.graphics.Color.White,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
            .padding(bottom = 37.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 关闭按钮
        Image(
            painter = painterResource(Res.drawable.icon_record_mood_close),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 20.dp, top = 14.dp)
                .size(21.dp)
                .padding(2.dp)
                .align(Alignment.End)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = onDismiss,
                ),
            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
        )

        // 标题
        Text(
            text = "记录心情",
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = Color(0XFF333333),
            modifier = Modifier
                .padding(top = 20.dp)
                .align(Alignment.CenterHorizontally),
        )

        // 副标题
        Text(
            text = "想用哪种方式记录这次心情？",
            fontSize = 14.sp,
            color = Color(0XFF333333),
            modifier = Modifier.padding(top = 10.dp),
        )

        // 两个选项卡片
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp)
                .padding(horizontal = 18.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // 语音记录
            RecordTypeCard(
                modifier = Modifier.weight(1f),
                iconRes = Res.drawable.icon_record_mood_speek,
                title = "语音记录",
                subtitle = "随口说·AI解读",
                btnText = "AI分析",
                btnTextColor = Color(0xFF5366FB),
                btnBgRes = Res.drawable.bg_record_mood_btn1,
                onClick = {
                    onVoiceClick()
                    onDismiss()
                },
            )

            // 手动记录
            RecordTypeCard(
                modifier = Modifier.weight(1f),
                iconRes = Res.drawable.icon_record_mood_write,
                title = "手动记录",
                subtitle = "选标签·快速记录",
                btnText = "自主填写",
                btnTextColor = Color(0xFFFF406F),
                btnBgRes = Res.drawable.bg_record_mood_btn2,
                onClick = {
                    onManualClick()
                    onDismiss()
                },
            )
        }
    }
}

/**
 * 选项卡片
 */
@Composable
private fun RecordTypeCard(
    modifier: Modifier = Modifier,
    iconRes: org.jetbrains.compose.resources.DrawableResource,
    title: String,
    subtitle: String,
    btnText: String,
    btnTextColor: Color,
    btnBgRes: org.jetbrains.compose.resources.DrawableResource,
    onClick: () -> Unit,
) {
    // The caller's modifier, which carries the row weight, comes first, and fillMaxWidth then
    // fills the width that weight allows. The whole card is one ripple-free click target. The
    // background image uses matchParentSize, which does not change the Box's measured size, so the
    // card's height comes only from the Column.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // 卡片背景图
        Image(
            painter = painterResource(Res.drawable.bg_record_mood_dialog_item),
            contentDescription = null,
            modifier = Modifier.matchParentSize(),
            contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
        )

        // The Column's content decides the card height. Its fixed parts add up to 21 + 44 + 10 + 6
        // + 12 + 23 + 40 = 156dp, plus the title and subtitle text heights.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // 图标
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier
                    .padding(top = 21.dp)
                    .height(44.dp),
                contentScale = androidx.compose.ui.layout.ContentScale.FillHeight,
            )

            // The fixed spacers set the vertical rhythm between icon, title, subtitle and button.
            // Changing any of them changes the card height, and the stretched background changes
            // with it.
            Spacer(modifier = Modifier.height(10.dp))

            // 标题
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0XFF333333)
            )

            // Subtitles are center-aligned with an 18sp line height, so a subtitle that wraps adds
            // full lines and makes the card taller.
            Spacer(modifier = Modifier.height(6.dp))

            // 副标题
            Text(
                text = subtitle,
                fontSize = 12.sp,
                color = Color(0XFF999999),
                lineHeight = 18.sp,
                textAlign = TextAlign.Center,
            )

            // This gap separates the subtitle from the fixed 83x23dp button box below.
            Spacer(modifier = Modifier.height(12.dp))

            // 按钮
            Box(
                modifier = Modifier
                    .width(83.dp)
                    .height(23.dp),
                contentAlignment = Alignment.Center,
            ) {
                // FillBounds stretches the button background to exactly 83x23dp, whatever the
                // image's aspect ratio.
                Image(
                    painter = painterResource(btnBgRes),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = androidx.compose.ui.layout.ContentScale.FillBounds,
                )
                // The label is drawn after the image, so it appears on top and is centered by the
                // Box's contentAlignment. The box has a fixed width, so a longer label must still
                // fit within 83dp.
                Text(
                    text = btnText,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    color = btnTextColor,
                )
            }

            // This bottom spacer is inside the Column, so it lengthens the card and its stretched
            // background rather than adding space outside the card.
            Spacer(modifier = Modifier.height(40.dp))
        }
    }
}

/*
 * Shows a prompt as a full-window dialog whose white card sits at the bottom, with an icon, a
 * two-line message, a gradient confirm button and a text-only dismiss button. Turning off
 * usePlatformDefaultWidth lets the outer Box fill the whole window, so BottomCenter can pin the
 * card there at 95% of the width. Back press calls onDismiss through onDismissRequest. Taps
 * outside the card do nothing, so the two buttons and back press are the only exits. The dialog
 * never closes itself: it stays on screen for as long as the caller keeps composing it, so the
 * caller's callbacks must hide it.
 */
package com.daltalix.kmp.mod_mine.ui.health_report.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.dorvavo.mod_mine.resources.Res
import com.dorvavo.mod_mine.resources.ic_pregnancy_guide
import org.jetbrains.compose.resources.painterResource

/**
 * 孕期指引弹窗（健康报告页）*/
@Composable
fun PregnancyGuideDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // 使用全屏弹窗来实现底部对齐
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    ) {
        // 全屏容器，弹窗底部对齐
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.BottomCenter
        ) {
            // 弹窗内容
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.95f)
                    .padding(bottom = 10.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(16.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // 顶部icon
                Image(
                    painter = painterResource(Res.drawable.ic_pregnancy_guide),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 30.dp)
                        .size(51.dp)
                )

                // 标题文本
                Text(
                    text = "您的专属档案尚未建立哦~\n完善这份用户档案，即可解锁全部服务",
                    modifier = Modifier
                        .padding(
                            start = 44.dp,
                            top = 13.dp,
                            end = 44.dp
                        ),
                    color = Color(0xFFE6000000),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center
                )

                // 按钮1：立即完善我的档案（渐变色）
                val onConfirmClick =  remember(onConfirm) { { onConfirm() }}

                // The confirm button. The padding comes before the height, background and click in
                // the modifier chain. As a result, the 44dp pill, its gradient and its tap area
                // all sit inside the 40dp side insets and below the 30dp top gap, and the gap
                // itself does not respond to taps. The 22dp corner radius is half of the 44dp
                // height, which gives the pill fully round ends. onConfirmClick is remembered and
                // keyed on onConfirm, so the click lambda passed to clickNoEffects changes only
                // when onConfirm itself changes.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 40.dp,
                            top = 30.dp,
                            end = 40.dp
                        )
                        .height(44.dp)
                        .background(
                            brush = Brush.linearGradient(
                                colors = listOf(
                                    Color(0xFFFF8CAE),
                                    Color(0xFFFF406F)
                                )
                            ),
                            shape = RoundedCornerShape(22.dp)
                        )
                        .clickNoEffects(click = onConfirmClick),
                    contentAlignment = Alignment.Center
                ) {
                    // The Box's contentAlignment centres this label both ways inside the fixed
                    // 44dp pill.
                    Text(
                        text = "立即完善我的档案",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                // 按钮2：再想想看（无背景，文字）
                val onDismissClick =  remember(onDismiss) { { onDismiss() }}

                // The dismiss button. Like the confirm button, its click modifier follows the
                // padding. The tap area is therefore the full-width row between the 38dp side
                // insets, and it excludes both the 19dp top gap and the 40dp bottom gap. That 40dp
                // bottom padding also serves as the card's bottom margin below the last button.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 38.dp,
                            top = 19.dp,
                            end = 38.dp,
                            bottom = 40.dp
                        )
                        .clickNoEffects(click = onDismissClick),
                    contentAlignment = Alignment.Center
                ) {
                    // This row has no background, so the grey label is the only visible sign of
                    // the button. Taps still register across the whole padded row, not just on the
                    // text.
                    Text(
                        text = "再想想看",
                        color = Color(0xFF666666),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }
            }
        }
    }
}

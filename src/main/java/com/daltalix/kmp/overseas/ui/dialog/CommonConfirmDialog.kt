/*
 * Builds a confirmation dialog as a white rounded card inside a Compose Dialog, with a title, a
 * body and a row of two buttons. The card sits in a Box that fills the dialog window, and
 * contentAlignment positions the card within that Box. A null title falls back to a string
 * resource. The body shows message if it is set, otherwise the text slot, otherwise an empty Text.
 * Each button runs its own action and then onDismiss, so callers hide the dialog from onDismiss.
 */
package com.daltalix.kmp.overseas.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dorvavo.widget_dialog.resources.Res
import com.dorvavo.widget_dialog.resources.widget_dialog_cancel
import com.dorvavo.widget_dialog.resources.widget_dialog_sure
import com.dorvavo.widget_dialog.resources.widget_tips
import org.jetbrains.compose.resources.stringResource

/**
 * 通用确认对话框
 * 一个带有标题、消息、确认和取消按钮的基本对话框。
 *
 * @param title 对话框的标题。如果为 null，则显示默认的提示标题。
 * @param message 对话框的主要消息内容。
 * @param btnConfirmText “确认”按钮的文本。
 * @param btnCancelText “取消”按钮的文本。
 * @param onDismiss 当对话框被关闭时调用的回调。
 * @param onConfirm 点击“确认”按钮时调用的回调。
 * @param isOutSideDismiss 是否允许点击对话框外部来关闭它。
 * @param properties 更多对话框属性。
 */
@Composable
fun CommonConfirmDialog(
    btnCancelText: String = stringResource(Res.string.widget_dialog_cancel),
    btnConfirmText: String = stringResource(Res.string.widget_dialog_sure),
    title: String? = null,
    message: String? = null,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    text: (@Composable () -> Unit?)? = null,
    isOutSideDismiss: Boolean = false,
    contentAlignment: Alignment = Alignment.Center,
    onCancel: (() -> Unit)? = null,
    properties: DialogProperties = DialogProperties()
) {
    // The lambda is remembered with isOutSideDismiss and onDismiss as keys, so Dialog gets the
    // same instance across recompositions until one of them changes. When isOutSideDismiss is
    // false, dismiss requests raised by the Dialog are ignored, and only the two buttons can close
    // it.
    val dialogOnDismissRequest = remember(isOutSideDismiss, onDismiss) {
        {
            if (isOutSideDismiss) {
                onDismiss()
            }
        }
    }
    Dialog(
        onDismissRequest = dialogOnDismissRequest,
        properties = properties
    ) {
        // fillMaxSize lets contentAlignment move the card inside the dialog window. For example,
        // Alignment.BottomCenter places the card at the bottom instead of the centre.
        Box(
            modifier = Modifier
                .fillMaxSize(),
            contentAlignment = contentAlignment
        ) {
            // Padding comes before clip and background, so the 12 dp bands above and below the
            // card stay transparent instead of turning white.
            Column(
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null title shows the widget_tips resource, so the dialog always has a heading
                // line.
                Text(
                    text = title ?: stringResource(Res.string.widget_tips),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 10.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium, // 使用 FontWeight 对象
                    textAlign = TextAlign.Center
                )
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 24.dp),
                    contentAlignment = Alignment.TopStart // 让消息从左上角开始
                ) {
                    // message takes precedence over the text slot: when message is non-null, text
                    // is never invoked, even if it was supplied.
                    if (message != null) {
                        Text(
                            modifier = Modifier,
                            text = message,
                            color = Color.Gray,
                            fontSize = 14.sp,
                            textAlign = TextAlign.Start,
                            lineHeight = 1.5.em
                        )
                    } else {
                        if (text != null) {
                            text()
                        } else {
                            // When both message and text are null, an empty Text still occupies
                            // the padded box, so the gap between the title and the buttons keeps
                            // its size.
                            Text(
                                text = ""
                            )
                        }
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth().height(45.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each button Box takes weight 1f, so the two halves split the row width
                    // equally after the fixed 0.5 dp divider. Cancel calls onCancel first, when it
                    // is set, and then onDismiss.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = {
                                onCancel?.invoke()
                                onDismiss()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = btnCancelText,
                            color = Color.Gray,
                            fontSize = 16.sp,
                        )
                    }
                    // The divider is 24 dp tall inside the 45 dp row and is centred vertically. It
                    // uses black at 0x33 alpha, which is about 20% opacity.
                    Box(
                        modifier = Modifier
                            .width(0.5.dp).height(24.dp).background(color = Color(0x33000000))
                    )
                    // Confirm calls onConfirm before onDismiss, so the confirm action runs while
                    // the dialog is still being shown.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(onClick = {
                                onConfirm()
                                onDismiss()
                            }),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = btnConfirmText,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }
        }
    }
}

/*
 * Shows a modal confirmation dialog whose white rounded card sits at the bottom of the window,
 * with a title, a body and a row of two equal-width buttons. Each button runs its own callback and
 * then onDismiss, so the caller closes the dialog from onDismiss. The body shows the content
 * string, else the text composable, else an empty Text. Back press and outside taps are ignored
 * unless cancelable is true.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.dialog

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
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

/**
 * Nothing here holds a visible flag: the dialog stays on screen as long as the caller keeps
 * composing it, so onDismiss must change the caller's state or every button tap leaves the dialog
 * open.
 */
@Composable
fun CommonConfirmDialog(
    cancelTxt:String = "取消",
    confirmTxt:String = "确认",
    title: String? = null,
    content: String? = null,
    onDismiss: () -> Unit = {},
    onConfirm: () -> Unit,
    text: @Composable() (()->Unit)? = null,
    cancelable:Boolean = false,
    onCancel: (() -> Unit)? = null
) {
    // Back press and outside taps close the dialog only when cancelable is true. Otherwise
    // the request is ignored, and only the two buttons can call onDismiss. Keyed on both inputs so
    // a new onDismiss is not lost to a stale lambda.
    val onDismissRequestAction = remember(cancelable,onDismiss) {
        {
            if(cancelable)
                onDismiss()
        }
    }
    // The card's look and placement are all set in the content lambda below; only the dismiss
    // request is passed to Dialog.
    Dialog(onDismissRequest = onDismissRequestAction) {
        // 缓存 onCancel 逻辑
        val cancelHandler: () -> Unit = remember(onCancel, onDismiss) {
            {
                // The caller's cancel logic runs before onDismiss, so it still sees the dialog as
                // open. With onCancel null, a cancel tap only calls onDismiss, which is the same
                // result as an outside tap when cancelable is true.
                onCancel?.invoke() // 仅当 onCancel 非空时调用
                onDismiss()        // 总是调用 onDismiss
            }
        }

        // 缓存 onConfirm 逻辑
        val confirmHandler: () -> Unit = remember(onConfirm, onDismiss) {
            {
                // If onConfirm throws, onDismiss is never reached and the dialog stays shown.
                onConfirm()        // 执行确认回调
                onDismiss()        // 关闭对话框
            }
        }
        // The Box fills the dialog window and pins the card to bottom center. In the Column,
        // padding comes before clip and background, so its 12dp is clear space outside the white
        // card, keeping it off the bottom edge.
        Box(
            modifier = Modifier.fillMaxSize(),  // 背景全屏
            contentAlignment = Alignment.BottomCenter  // 内容的对齐方式
        ) {
            // 弹框内容
            Column(  // 竖向排列
                modifier = Modifier
                    .padding(vertical = 12.dp)
                    .clip(shape = RoundedCornerShape(14.dp)) // 圆角
                    .background(Color.White), // 填充白色
                verticalArrangement = Arrangement.Top, // 竖向排列：居上
                horizontalAlignment = Alignment.Start // 横向排列：居左
            ) {

                // 标题
                Text(
                    text = title?: "提示",
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp, end = 24.dp, bottom = 10.dp), // 样式&边距
                    fontSize = 20.sp, // 字体大小
                    fontWeight = FontWeight.Medium // 中等字重
                )

                // 内容
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 4.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    // 选择展示的内容：优先展示message，其次展示text
                    when {
                        // content takes precedence: when both content and text are given, text is
                        // never shown.
                        content != null -> {
                            // 展示文本消息
                            Text(
                                text = content,
                                fontSize = 16.sp,
                                textAlign = TextAlign.Start
                            )
                        }
                        // This branch is reached only when content is null. With neither body
                        // given, the empty Text keeps the 24dp side and 4dp bottom padding between
                        // title and buttons.
                        text != null -> {
                            // 调用传入的 Composable 代码块
                            text()
                        }
                        else -> {
                            // 都为空时显示默认文本
                            Text("")
                        }
                    }
                }

                // 按钮区
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(45.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically, // 垂直居中
                ) {
                    // 取消
                    Box(  // 取消Box
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                onClick = cancelHandler,
                            ),
                        contentAlignment = Alignment.Center, // 居中
                    ) {
                        // Both button boxes take weight 1f and the divider takes a fixed 0.5dp, so
                        // they split what is left equally. On a 300dp row, each box is (300 − 0.5)
                        // / 2 = 149.75dp wide. Each box is fully clickable over the 45dp height,
                        // not just its label.
                        Text(
                            text = cancelTxt,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                        )
                    }

                    // 竖线
                    Box(
                        modifier = Modifier
                            .width(0.5.dp)
                            .height(24.dp)
                            .background(Color(0x33000000)),
                    )

                    // 确认
                    Box(  // 确认Box
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .clickable(
                                onClick = confirmHandler ,
                            ),
                        contentAlignment = Alignment.Center, // 居中
                    ) {
                        // This label uses the same color and size as the cancel label. The two
                        // buttons differ only in their text and position, with confirm on the
                        // right.
                        Text(
                            text = confirmTxt,
                            color = Color(0xFFFF406F),
                            fontSize = 16.sp,
                            textAlign = TextAlign.Center, // 居中对齐文本
                        )
                    }
                }


            }
        }
    }
}

/*
 * Shows a bottom sheet over a dimmed scrim that explains which medical reports the AI can read and
 * what a usable report photo looks like, then lets the user pick report images. The caller's
 * visible flag drives everything: it enables the back handler, fades the scrim and slides the
 * sheet. Nothing here sets it false, so the caller must hide the dialog inside onDismissRequest.
 * Dismissal comes from a scrim tap, the close icon, a back gesture or a finished image pick, and
 * picked files reach onFileSelected before onDismissRequest runs.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
import com.daltalix.kmp.ai.ic_ai_report_read_example
import com.daltalix.kmp.ai.ic_close_new
import com.daltalix.kmp.ai.ui.components.ReportImagePickerMenu
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects

import io.github.vinceglb.filekit.PlatformFile

import org.jetbrains.compose.resources.painterResource

/**
 * AI 报告解读引导弹窗：从底部弹出，说明可解读的报告类型与报告要求，并提供选择图片入口。
 *
 * @param visible 是否显示
 * @param photoMaxCount 最大选择图片数量（默认5）
 * @param onDismissRequest 关闭弹窗回调（点击遮罩、关闭按钮、返回或选择图片后）
 * @param onFileSelected 选择图片后回传文件列表
 */
@Composable
fun AiReportInterpretGuideDialog(
    visible: Boolean,
    photoMaxCount: Int = 5,
    onDismissRequest: () -> Unit = {},
    onFileSelected: (List<PlatformFile>) -> Unit = {}
) {

    // Back is intercepted only while visible is true, so the handler is disabled when the dialog
    // is hidden. A completed back gesture only asks the caller to dismiss. Forward navigation is
    // turned off because the dialog has no forward state.
    NavigationEventHandler(
        state = rememberNavigationEventState(
            currentInfo = NavigationEventInfo.None
        ),
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = { onDismissRequest() }
    )

    // The outer animation fades the scrim. It reads the same flag as the inner slide, so on close
    // the sheet slides down while the scrim fades out.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // A full-screen 40% black scrim with its content anchored to the bottom center. A tap on
        // it outside the sheet calls onDismissRequest.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickNoEffects { onDismissRequest() },
            contentAlignment = Alignment.BottomCenter
        ) {
            // Both offset lambdas return the sheet's own full height, so the sheet enters from
            // exactly one sheet-height below its resting place and leaves to the same spot. For
            // example, a 400px sheet starts at +400 and slides to 0.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(
                    initialOffsetY = { it }
                ),
                exit = slideOutVertically(
                    targetOffsetY = { it }
                )
            ) {
                // The empty click handler gives the sheet its own tap target, so taps inside the
                // sheet are handled here rather than reaching the scrim's dismiss handler behind
                // it.
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickNoEffects {}
                ) {
                    // A white sheet rounded only on its top corners and as tall as its content.
                    // Children sit at the start edge unless they set their own alignment.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .background(
                                Color.White,
                                RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp)
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The close icon is pushed to the end edge, 10dp in from the side. Inside
                        // the 32dp-wide box, 7dp padding on each side leaves the drawn icon 18dp
                        // wide (32 − 2×7). Clicking it dismisses the dialog.
                        Image(
                            modifier = Modifier
                                .padding(
                                    end = 10.dp,
                                )
                                .width(32.dp)
                                .padding(7.dp)
                                .align(Alignment.End)
                                .clickNoEffects {
                                    onDismissRequest()
                                },
                            painter = painterResource(Res.drawable.ic_close_new),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                        )

                        Row(
                            modifier = Modifier
                                .padding(start = 24.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start
                        ) {
                            // A 3×13dp bar whose CircleShape rounds both short ends into a pill,
                            // serving as the accent mark before the title.
                            Box(
                                modifier = Modifier
                                    .width(3.dp)
                                    .height(13.dp)
                                    .background(Color(0xFFFF406F), CircleShape)
                            )
                            Text(
                                modifier = Modifier.padding(start = 10.dp),
                                text = "AI智能解读报告",
                                color = Color(0xFF333333),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                        Text(
                            modifier = Modifier.padding(start = 24.dp, top = 14.dp),
                            text = "哪些能解读",
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        // The body text fills the width between 24dp side margins, so long text
                        // wraps inside them instead of running to the sheet edge.
                        Text(
                            modifier = Modifier
                                .padding(start = 24.dp, top = 6.dp, end = 24.dp)
                                .fillMaxWidth(),
                            text = "支持彩超、CT检查、血常规、尿常规、便常规等报告解读",
                            color = Color(0xFF666666),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                        )


                        Text(
                            modifier = Modifier.padding(start = 24.dp, top = 14.dp),
                            text = "报告要求",
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Medium
                        )
                        Text(
                            modifier = Modifier
                                .padding(start = 24.dp, top = 6.dp, end = 24.dp)
                                .fillMaxWidth(),
                            text = "请提供清晰、完整、边框完整、背景干净的报告",
                            color = Color(0xFF666666),
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Start,
                        )

                        // The example report picture spans the full sheet width. FillWidth makes
                        // its height follow the picture's aspect ratio.
                        Image(
                            modifier = Modifier
                                .padding(
                                    top = 20.dp,
                                )
                                .fillMaxWidth(),
                            painter = painterResource(Res.drawable.ic_ai_report_read_example),
                            contentDescription = null,
                            contentScale = ContentScale.FillWidth,
                        )

                        // Centers the picker and its button horizontally, with 60dp kept clear on
                        // each side and 28dp of space below the example picture.
                        Box(
                            modifier = Modifier
                                .padding(start = 60.dp, top = 28.dp, end = 60.dp)
                                .align(Alignment.CenterHorizontally),
                            contentAlignment = Alignment.TopStart

                        ) {
                            // The trailing lambda receives an open callback, which the button uses
                            // as its click action. Picked photos go to onFileSelected first and
                            // only then is onDismissRequest called, so the caller already holds
                            // the files when it hides the dialog. photoMaxCount is passed through
                            // unchanged.
                            ReportImagePickerMenu(
                                photoMaxCount = photoMaxCount,
                                onPhotosPicked = { photos ->
                                    onFileSelected(photos)
                                    onDismissRequest()
                                }
                            ) { open ->
                                // 菜单锚点：上传按钮
                                Text(
                                    text = "上传报告",
                                    modifier = Modifier
                                        .background(Color(0xFFFF406F), CircleShape)
                                        .clickNoEffects(click = open)
                                        .padding(horizontal = 40.dp, vertical = 10.dp),
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Medium
                                )
                            }
                        }
                        // Leaves 58dp of white sheet below the upload button.
                        Spacer(modifier = Modifier.height(58.dp))
                    }
                }
            }
        }

    }
}

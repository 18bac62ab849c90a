/*
 * Shows a bottom sheet over a dimmed scrim. The caller's visible flag alone controls whether it is
 * shown: the dialog never hides itself, it only calls onDismissRequest from the back gesture, a
 * scrim tap or the close icon, and the caller must then set visible to false. Two nested
 * AnimatedVisibility blocks use the same flag, so the scrim fades while the white panel slides.
 * The panel stacks a close-icon header, a weighted content area and a fixed footer spacer. The
 * content area gets a Koin-provided container, one for http/https links and another for any other
 * string.
 */
package com.daltalix.kmp.ai.ui.dialog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.navigationevent.NavigationEventInfo
import androidx.navigationevent.compose.NavigationEventHandler
import androidx.navigationevent.compose.rememberNavigationEventState
import com.daltalix.kmp.ai.Res
import com.daltalix.kmp.ai.icon_record_mood_close
import com.daltalix.kmp.overseas.webview.api.WebviewContainerProvider
import com.daltalix.kmp.overseas.webview.api.WebviewStrContainerProvider
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.currentKoinScope
import org.koin.core.scope.Scope

/**
 * 自定义底部弹窗：
 * - 支持从外部控制显隐（visible）
 * - 支持返回键与点击空白处关闭
 * - 白色容器高度为可用高度的 3/4
 * - 包含关闭按钮和内容区域（链接以 WebView 加载，否则交由字符串容器展示）
 */
@Composable
fun AgentIntroduceDialog(
    content: String,
    visible: Boolean,
    onDismissRequest: () -> Unit
) {
    val navState = rememberNavigationEventState(NavigationEventInfo.None) // 实现了 NavigationEventCurrentState
    // Back handling is enabled only while visible, so back events go to other handlers when the
    // sheet is hidden instead of triggering another dismissal.
    NavigationEventHandler(
        state = navState,
        isForwardEnabled = false,
        isBackEnabled = visible,
        onBackCompleted = {
            onDismissRequest.invoke()
        }
    )

    // The outer layer fades the full-screen scrim in and out, and the panel inside runs its own
    // slide animation on the same flag.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        // Tapping anywhere on the scrim requests dismissal, and the null indication means no
        // ripple is drawn over the dim area.
        val scrimInteractionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.4f))
                .clickable(
                    interactionSource = scrimInteractionSource,
                    indication = null
                ) { onDismissRequest() },
            contentAlignment = Alignment.BottomCenter // 内容在遮罩内底部居中显示
        ) {
            // The offset lambdas return the panel's full height, so it enters from entirely below
            // its bottom-aligned position and leaves the same way.
            AnimatedVisibility(
                visible = visible,
                enter = slideInVertically(initialOffsetY = { it }),
                exit = slideOutVertically(targetOffsetY = { it })
            ) {
                // An empty clickable with its own interaction source consumes taps on the panel,
                // so they never reach the scrim's dismiss handler.
                val contentInteractionSource = remember { MutableInteractionSource() }
                // 使用 BoxWithConstraints 获取可用高度，设置弹窗高度为 3/4
                BoxWithConstraints(
                    modifier = Modifier
                        .fillMaxWidth()
                        // 拦截内容点击，防止传递到遮罩导致关闭
                        .clickable(
                            interactionSource = contentInteractionSource,
                            indication = null
                        ) { }
                ) {
                    // The panel is three quarters of the height the scrim offers; for example,
                    // 800.dp available gives a 600.dp panel and leaves the top quarter as tappable
                    // scrim.
                    val dialogHeight = this.maxHeight * 0.75f

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dialogHeight)
                            .background(
                                color = Color.White,
                                shape = RoundedCornerShape(
                                    topStart = 16.dp,
                                    topEnd = 16.dp
                                )
                            ),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // 顶部操作区：关闭按钮
                        DialogHeader(
                            onDismissRequest = onDismissRequest
                        )

                        // 内容区域（自适应填充剩余空间）
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The surrounding box has weight(1f), so the content gets whatever
                            // height remains after the header and the 18.dp footer.
                            DialogContent(content)
                        }

                        // 底部留白
                        DialogFooter(onDismissRequest)
                    }
                }

            }
        }
    }
}

/**
 * Builds a full-width header with 10.dp of top padding, in which the close box aligns itself to
 * the center end and overrides the row's TopStart content alignment.
 */
@Composable
private fun DialogHeader(
    onDismissRequest: () -> Unit
) {
    // 顶部关闭按钮（居右）
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val iconInteractionSource = remember { MutableInteractionSource() }
        // The 28.dp box is the touch target, and the padding placed after clickable insets the
        // icon by 7.dp per side, so the drawn image is 14.dp square.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 14.dp)
                .size(28.dp)
                .clickable(
                    interactionSource = iconInteractionSource,
                    indication = null
                ) { onDismissRequest() }
                .padding(7.dp),
            contentAlignment = Alignment.TopStart
        ) {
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
 * Adds only an 18.dp spacer below the content area, keeping the panel's bottom edge clear.
 */
@Composable
private fun DialogFooter(onDismissRequest: () -> Unit) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(Modifier.height(18.dp))
    }
}

@Composable
private fun DialogContent(content: String) {

    val isUrl = remember(content) {
        val s = content.trim()
        s.startsWith("http://", ignoreCase = true) || s.startsWith(
            "https://",
            ignoreCase = true
        )
    }
    if (isUrl) {
        // Each branch resolves its provider from the current Koin scope and remembers it per
        // scope, so recomposition does not repeat the lookup.
        val scope: Scope = currentKoinScope()
        val webviewContainerProvider =
            remember(scope) { scope.get<WebviewContainerProvider>() }
        webviewContainerProvider.WebviewContainer(content)
    } else {
        val scope: Scope = currentKoinScope()
        val webviewStrContainerProvider: WebviewStrContainerProvider =
            remember(scope) { scope.get<WebviewStrContainerProvider>() }
        webviewStrContainerProvider.WebviewContainer(content)
    }
}

/*
 * Provides Compose modifiers that clear focus and hide the soft keyboard when a tap lands outside
 * registered input areas. The root modifier stores its own root bounds in the shared state and
 * watches every gesture. Child modifiers write their bounds into the same state under an id and
 * remove them on dispose. A gesture counts as a tap only if no pointer moves beyond touch slop
 * before all pointers lift.
 */
package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController

/**
 * 创建并 remember 一个 [KeyboardDismissState]。每个页面 root 各建一个即可。
 * 子输入框自行声明式注册。
 */
@Composable
fun rememberKeyboardDismissState(): KeyboardDismissState = remember {
    KeyboardDismissState()
}

/**
 * 挂在 root 上，监听全局 tap（Initial pass，不消费事件），
 * 当 tap 落在敏感区（[registerAsInputArea] 注册的元素）之外时，
 * 清除焦点 + 隐藏软键盘。拖动手势不触发。
 */
fun Modifier.dismissKeyboardOnTapOutside(
    state: KeyboardDismissState,
): Modifier = composed {
    val focusManager: FocusManager = LocalFocusManager.current
    val keyboard = LocalSoftwareKeyboardController.current

    this
        .onGloballyPositioned { coordinates ->
            state.rootBounds = coordinates.boundsInRoot()
        }
        .pointerInput(Unit) {
            awaitEachGesture {
                // Initial pass with requireUnconsumed = false sees the down before children, even
                // if they consume it.
                val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)

                val startPosition = down.position
                val slop = viewConfiguration.touchSlop

                var isDrag = false
                while (true) {
                    // Final pass lets children handle each event first; nothing is consumed here.
                    val event = awaitPointerEvent(pass = PointerEventPass.Final)
                    if (!isDrag) {
                        // Once a drag is detected it stays set; with slop 8, a 10px move marks a
                        // drag.
                        isDrag = event.changes.any { change ->
                            (change.position - startPosition).getDistance() > slop
                        }
                    }
                    // Loops until every pointer is lifted.
                    if (event.changes.none { it.pressed }) break
                }

                if (isDrag) return@awaitEachGesture

                // Shifts the local position into root coordinates, matching the input areas'
                // bounds: root at (0,100), tap (20,30) gives (20,130).
                val tapInRoot = startPosition + state.rootBounds.topLeft

                if (!state.isTapOnInputArea(tapInRoot)) {
                    // force = true clears focus even if the focused element would keep it.
                    focusManager.clearFocus(force = true)
                    keyboard?.hide()
                }
            }
        }
}

/**
 * 子输入框调用：把元素 bounds 注册到 [KeyboardDismissState]，离开 composition 时反注册。
 *
 * @param id 唯一标识。
 */
fun Modifier.registerAsInputArea(
    state: KeyboardDismissState,
    id: Any,
): Modifier = composed {
    // Keyed on id, so a changed id unregisters the old entry.
    DisposableEffect(id) {
        onDispose { state.unregisterInputArea(id) }
    }
    // Runs on every layout change, overwriting this id's rectangle with current bounds.
    this.onGloballyPositioned { coordinates ->
        state.registerInputArea(id, coordinates.boundsInRoot())
    }
}

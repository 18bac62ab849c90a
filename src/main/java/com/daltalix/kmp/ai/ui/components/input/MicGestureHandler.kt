/*
 * Turns each press on the mic button into a recording session driven by shared Compose state
 * flags. On press, a known but non-granted permission launches a permission request instead of
 * recording. Otherwise recording starts and every pointer event recomputes isCancelling from the
 * finger's height. On release, the final cancel decision is copied into cancelSpeech before the
 * other two flags are reset.
 */
package com.daltalix.kmp.ai.ui.components.input

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import com.daltalix.kmp.overseas.PermissionRequester
import dev.icerock.moko.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 麦克风按钮手势处理器：实时检测 Y 坐标决定"移出取消"，
 * 松手状态确定后直接写入 cancelSpeech。
 */
internal class MicGestureHandler(
    private val micRequester: PermissionRequester,
    private val scope: CoroutineScope,
    private val isRecording: MutableState<Boolean>,
    private val isCancelling: MutableState<Boolean>,
    private val cancelSpeech: MutableState<Boolean>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            awaitFirstDown(requireUnconsumed = false)

            val state = micRequester.state.value
            // A null state falls through to the else branch, so recording starts while the
            // permission state is still unknown.
            if (state != null && state != PermissionState.Granted) {
                scope.launch { micRequester.request() }
            } else {
                isRecording.value = true
                isCancelling.value = false
                cancelSpeech.value = false

                while (true) {
                    val event = awaitPointerEvent()
                    // An event with no changes ends the loop as if the finger had lifted.
                    val change = event.changes.firstOrNull() ?: break
                    // Position is relative to this input area, so only dragging more than 150 px
                    // above its top cancels: y = -200 cancels, y = -100 does not, and moving back
                    // down clears it.
                    isCancelling.value = change.position.y < -150f
                    // The check comes after the flag update so that the release position decides
                    // cancellation.
                    if (event.changes.none { it.pressed }) break
                }

                // This must run before isCancelling is cleared on the next lines, or cancelSpeech
                // would always end up false.
                cancelSpeech.value = isCancelling.value
                isRecording.value = false
                isCancelling.value = false
            }
        }
    }
}

/*
 * A pointer input handler that, on each tap in the area it is attached to, calls closeInput with
 * its focus manager and its composer and keyboard state holders.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class CommentScreenTapHandler(
    private val focusManager: FocusManager,
    private val showComposer: MutableState<Boolean>,
    private val keyboardVisibleOnce: MutableState<Boolean>,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // detectTapGestures keeps handling gestures until its coroutine is cancelled, so taps keep
        // closing the input while the handler stays attached.
        detectTapGestures(
            onTap = {
                closeInput(
                    focusManager = focusManager,
                    showComposer = showComposer,
                    keyboardVisibleOnce = keyboardVisibleOnce,
                )
            },
        )
    }
}

/*
 * A private pointer input handler with an empty body: it returns at once and handles no pointer
 * events.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private object CommentScreenNoopHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
    }
}

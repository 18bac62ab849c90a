/*
 * Renders one row of a lazy comment list by looking up its model by index and drawing it with
 * CommentItem with actions shown. A click first calls openInput with the shared state holders,
 * then reports to onItemClick. The MutableState fields belong to the caller, so openInput's writes
 * reach everything else that reads them.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.daltalix.kmp.mod_course.bean.CourseCommentUiState

class CommentListItemContent(
    private val items: List<CourseCommentUiState.CommentModel>,
    private val onItemClick: (Int, CourseCommentUiState.CommentModel) -> Unit,
    private val inputType: MutableState<Int>,
    private val selectedComment: MutableState<CourseCommentUiState.CommentModel?>,
    private val inputValue: MutableState<String>,
    private val keyboardVisibleOnce: MutableState<Boolean>,
    private val showComposer: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items' bounds, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        CommentItem(
            model = item,
            showActions = true,
            onClick = {
                openInput(
                    inputType = inputType,
                    selectedComment = selectedComment,
                    inputValue = inputValue,
                    keyboardVisibleOnce = keyboardVisibleOnce,
                    showComposer = showComposer,
                    type = 3,
                    comment = it,
                )
                onItemClick(3, it)
            },
        )
    }
}

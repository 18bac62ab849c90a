/*
 * Turns a per-item content type function into the index-based form a lazy list takes by reading
 * items at that index.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

import com.daltalix.kmp.mod_course.bean.CourseCommentUiState

class CommentListContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<CourseCommentUiState.CommentModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}

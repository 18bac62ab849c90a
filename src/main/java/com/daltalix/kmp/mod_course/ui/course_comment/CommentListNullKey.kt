/*
 * A key function that ignores its argument and returns null for every item.
 */
package com.daltalix.kmp.mod_course.ui.course_comment

object CommentListNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

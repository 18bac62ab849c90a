/*
 * Turns a lazy-list index into a key by passing the index and the item at it to the supplied key
 * function.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

private class HomeworkKeyFunction(
    private val key: (index: Int, item: CourseLessonUi) -> Any,
    private val items: List<CourseLessonUi>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}

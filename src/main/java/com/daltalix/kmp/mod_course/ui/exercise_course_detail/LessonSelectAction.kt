/*
 * Binds an index to a selection callback, so invoking the action reports that index.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import kotlin.Unit

private class LessonSelectAction(
    private val onSelect: (Int) -> Unit,
    private val index: Int
): () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}

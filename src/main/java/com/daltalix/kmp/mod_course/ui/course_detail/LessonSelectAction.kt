/*
 * Zero-argument click callback that forwards a fixed lesson index to onSelect.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

// 点击课时时以其下标回调 onSelect
private class LessonSelectAction(
    private val index: Int,
    private val onSelect: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(index)
    }
}

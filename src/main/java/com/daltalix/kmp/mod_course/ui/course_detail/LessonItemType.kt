/*
 * Generic content-type provider that returns null for every index; reading items only checks
 * bounds.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 课时项类型提供者，所有列表项均不区分类型
 */
private class LessonItemType<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

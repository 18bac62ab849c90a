/*
 * Gives a content type for each course index in a grid, returning null for every valid index.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

private class CourseContentType(
    private val courses: List<KnowledgeCourseItem>
) : (Int) -> Any? {
    // 只取出元素，不区分内容类型。
    override fun invoke(index: Int): Any? {
        courses[index]
        return null
    }
}

/*
 * Turns a per-course key function into an index-based key lookup over the courses list.
 */
package com.daltalix.kmp.mod_knowledge.ui.home

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseItem

private class CourseKey(
    private val key: (KnowledgeCourseItem) -> Any,
    private val courses: List<KnowledgeCourseItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(courses[index])
}

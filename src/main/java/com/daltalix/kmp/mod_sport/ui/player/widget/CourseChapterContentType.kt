/*
 * Supplies the content type for each chapter row of a lazy list; every index yields null.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import com.daltalix.kmp.mod_course.bean.ChapterInfo

class CourseChapterContentType(
    private val items: List<ChapterInfo>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

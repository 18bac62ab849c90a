/*
 * Adapts a key function taking index and chapter into a per-index lazy-list key; the index must be
 * in range.
 */
package com.daltalix.kmp.mod_sport.ui.player.widget

import com.daltalix.kmp.mod_course.bean.ChapterInfo

class CourseChapterKey(
    private val key: (Int, ChapterInfo) -> Any,
    private val items: List<ChapterInfo>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}

/*
 * Key provider for lazy list items that looks up the item at an index and passes both to the key
 * lambda.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 作业项 key 生成器，按下标取出作业项后交给 key 函数
 */
private class HomeworkItemKey(
    private val key: (index: Int, item: CourseLessonUi) -> Any,
    private val items: List<CourseLessonUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

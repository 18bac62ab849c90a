/*
 * Generic key provider that passes each index and the item found there to the key lambda.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

/**
 * 课时项 key 生成器，按下标取出课时项后交给 key 函数
 */
private class LessonItemKey<T>(
    private val key: (index: Int, item: T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}

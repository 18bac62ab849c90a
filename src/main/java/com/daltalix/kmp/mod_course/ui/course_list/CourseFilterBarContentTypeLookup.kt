package com.daltalix.kmp.mod_course.ui.course_list

// Maps an index to the content type of the filter tab at that position.
data class CourseFilterBarContentTypeLookup(
    private val contentType: (CourseFilterTab) -> Any?,
    private val items: List<CourseFilterTab>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An out-of-range index throws IndexOutOfBoundsException before contentType is called.
        return contentType(items[index])
    }
}

package com.daltalix.kmp.mod_course.ui.course_list

// Default content type: every item maps to null.
data object CourseFilterBarNoKey : (Any?) -> Nothing? {
    /**
     * The Nothing? return type lets this return nothing but null.
     */
    override fun invoke(item: Any?): Nothing? = null
}

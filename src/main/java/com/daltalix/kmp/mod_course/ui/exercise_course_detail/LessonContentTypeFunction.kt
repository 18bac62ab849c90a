package com.daltalix.kmp.mod_course.ui.exercise_course_detail

private class LessonContentTypeFunction(
    private val items: List<TrainingLessonExercise>,
): (index: Int) -> Any? {
    /**
     * An out-of-range index throws here; null puts every row in one content type.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

package com.daltalix.kmp.mod_course.ui.exercise_course_detail

private class LessonKeyFunction(
    private val key: (index: Int, item: TrainingLessonExercise) -> Any,
    private val items: List<TrainingLessonExercise>
): (index: Int) -> Any {
    /**
     * Passes the index and its item to the caller's key; an out-of-range index throws.
     */
    override fun invoke(index: Int): Any {
        return key(index,items[index])
    }
}

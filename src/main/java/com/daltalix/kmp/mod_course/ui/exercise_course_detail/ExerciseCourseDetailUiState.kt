/*
 * Holds the immutable screen state for an exercise course detail page: topic data, introduction
 * and FAQ HTML, the lessons with the selected index and tab, and the loading, error, lock and
 * share flags.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi
import com.daltalix.kmp.mod_course.ui.course_detail.CourseTabType

data class ExerciseCourseDetailUiState(
    val topicId: String = "",
    val topicName: String = "",
    val title: String = "课程详情",
    val descriptionHtml: String = "",
    val faqHtml: String = "",
    val leaveBoardEnabled: Boolean = false,
    val studentsNumber: Int = 0,
    val topicImageUrl: String = "",
    val lessons: List<CourseLessonUi> = emptyList(),
    val selectedLessonIndex: Int = 0,
    val selectedTab: CourseTabType = CourseTabType.INTRODUCTION,
    val isLocked: Boolean = true,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val view: Boolean = false,
    val courseType: Int = 1,
    val isShowShare: Boolean = false,
    val navigateToPlayerTopicId: String? = null,
) {
    /**
     * Returns null rather than throwing when the index is outside the list, for example while
     * lessons is still empty before the first load.
     */
    val currentLesson: CourseLessonUi?
        get() = lessons.getOrNull(selectedLessonIndex)
}

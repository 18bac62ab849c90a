/*
 * Holds everything the course detail screen shows as one immutable snapshot, which the view model
 * replaces through copy calls. The defaults describe an empty, locked course that has not loaded
 * yet.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

data class CourseDetailUiState(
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
    val playbackRestartKey: Int = 0,
    val isPlayerVisible: Boolean = true,
    val isShowShare: Boolean = false,
    val navigateToPlayerTopicId: String? = null
) {
    /**
     * Null when lessons is empty or selectedLessonIndex is out of range, for example index 3 with
     * two lessons.
     */
    val currentLesson: CourseLessonUi?
        get() = lessons.getOrNull(selectedLessonIndex)
}

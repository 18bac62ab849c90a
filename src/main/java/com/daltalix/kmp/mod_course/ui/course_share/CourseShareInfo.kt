/*
 * Immutable data-class snapshot of a topic's ids, title, description, image URL and lessons, where
 * currentLesson may be null.
 */
package com.daltalix.kmp.mod_course.ui.course_share

import com.daltalix.kmp.mod_course.ui.course_detail.CourseLessonUi

data class CourseShareInfo(
    val topicId: String,
    val topicName: String,
    val title: String,
    val descriptionHtml: String,
    val topicImageUrl: String,
    val lessons: List<CourseLessonUi>,
    val currentLesson: CourseLessonUi?,
    val courseType: Int,
)

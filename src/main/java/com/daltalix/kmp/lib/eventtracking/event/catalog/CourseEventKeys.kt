package com.daltalix.kmp.lib.eventtracking.event.catalog

import com.daltalix.kmp.lib.eventtracking.binding.TrackEventKey
import com.daltalix.kmp.lib.eventtracking.event.trackingKey

/** 课程：点击、曝光、分享、看完、观看。 */
object CourseEventKeys {
    /** 课程的点击次数：course.the_number_of_clicks_on_the_course */
    internal val template_theNumberOfClicksOnTheCourse = trackingKey(
        key = "course.the_number_of_clicks_on_the_course",
        name = "课程的点击次数",
        group = "course",
    )

    /** 空或空白的参数不带上。 */
    fun theNumberOfClicksOnTheCourse(
        courseId: String?,
        courseName: String?,
    ): TrackEventKey =
        template_theNumberOfClicksOnTheCourse.withCatalogParams(
            mapOf(
                "course_id" to courseId,
                "course_name" to courseName,
            ).filterValues { !it.isNullOrBlank() }.mapValues { it.value!! },
        )

    /** 课程的曝光次数：course.the_number_of_impressions_of_the_course */
    internal val template_theNumberOfImpressionsOfTheCourse = trackingKey(
        key = "course.the_number_of_impressions_of_the_course",
        name = "课程的曝光次数",
        group = "course",
    )

    /** 空或空白的参数不带上。 */
    fun theNumberOfImpressionsOfTheCourse(
        courseId: String?,
        courseName: String?,
    ): TrackEventKey =
        template_theNumberOfImpressionsOfTheCourse.withCatalogParams(
            mapOf(
                "course_id" to courseId,
                "course_name" to courseName,
            ).filterValues { !it.isNullOrBlank() }.mapValues { it.value!! },
        )

    /** 课程的分享次数：course.the_number_of_times_the_course_was_shared */
    internal val template_theNumberOfTimesTheCourseWasShared = trackingKey(
        key = "course.the_number_of_times_the_course_was_shared",
        name = "课程的分享次数",
        group = "course",
    )

    /** 空或空白的参数不带上。 */
    fun theNumberOfTimesTheCourseWasShared(
        courseId: String?,
        courseName: String?,
    ): TrackEventKey =
        template_theNumberOfTimesTheCourseWasShared.withCatalogParams(
            mapOf(
                "course_id" to courseId,
                "course_name" to courseName,
            ).filterValues { !it.isNullOrBlank() }.mapValues { it.value!! },
        )

    /** 课程每小节全部看完的人数：course.the_number_of_people_who_finished_all_lessons_of_the_course */
    internal val template_theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse = trackingKey(
        key = "course.the_number_of_people_who_finished_all_lessons_of_the_course",
        name = "课程每小节全部看完的人数",
        group = "course",
    )

    /** 空或空白的参数不带上。 */
    fun theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse(
        courseId: String?,
        courseName: String?,
    ): TrackEventKey =
        template_theNumberOfPeopleWhoFinishedAllLessonsOfTheCourse.withCatalogParams(
            mapOf(
                "course_id" to courseId,
                "course_name" to courseName,
            ).filterValues { !it.isNullOrBlank() }.mapValues { it.value!! },
        )

    /** 课程的观看人数：course.the_number_of_viewers_of_the_course */
    internal val template_theNumberOfViewersOfTheCourse = trackingKey(
        key = "course.the_number_of_viewers_of_the_course",
        name = "课程的观看人数",
        group = "course",
    )

    /** 空或空白的参数不带上。 */
    fun theNumberOfViewersOfTheCourse(
        courseId: String?,
        courseName: String?,
    ): TrackEventKey =
        template_theNumberOfViewersOfTheCourse.withCatalogParams(
            mapOf(
                "course_id" to courseId,
                "course_name" to courseName,
            ).filterValues { !it.isNullOrBlank() }.mapValues { it.value!! },
        )
}

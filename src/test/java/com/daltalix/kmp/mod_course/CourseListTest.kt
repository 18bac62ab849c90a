/*
 * Opens the psychology course list, checks its request, then opens a course and checks its detail
 * shows both lessons. The two served answers are linked only through the course id t9, which the
 * detail request must carry.
 */
package com.daltalix.kmp.mod_course

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.daltalix.kmp.KmpRouteTest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Courses: the psychology course list the mental-support agent and "mentalLesson" links open,
 * and a course picked there opened on its detail page with its lessons.
 */
@RunWith(RobolectricTestRunner::class)
class CourseListTest : KmpRouteTest() {

    @Test
    fun opensTheCoursePickedWithItsLessons() {
        serve(
            "mobile/v1/topic/getChargingCourseList",
            """[{"id":"t9","name":"孕期情绪管理","speaker":"王老师","topicDetailsNum":2,"studentsNumber":30}]"""
        )
        serve(
            "mobile/v1/topicDetails/getTopicCourseDetailList",
            """{"id":"t9","name":"孕期情绪管理","courseType":2,"view":true,"courses":[
               {"id":"l1","name":"认识产前焦虑","duration":"600","type":1},
               {"id":"l2","name":"放松呼吸练习","duration":"480","type":1}]}"""
        )
        // type=PSYCHO in the route is sent to the list endpoint as type=1, checked below.
        open("route.CourseList?type=PSYCHO")

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("孕期情绪管理")).fetchSemanticsNodes().isNotEmpty() }
        // Both endpoints are checked by query string; query!! fails the test outright if the
        // request had none.
        val listed = server.requests("/mobile/v1/topic/getChargingCourseList").first().query!!
        assertTrue(listed, listed.contains("type=1"))
        compose.onNodeWithText("孕期情绪管理").performClick()

        // Lesson names are matched as substrings because a row may hold more text than the name
        // alone.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("放松呼吸练习", substring = true)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("认识产前焦虑", substring = true)).assertExists()
        val asked = server.requests("/mobile/v1/topicDetails/getTopicCourseDetailList").first().query!!
        // The detail request carries topicId set to the id of the course tapped.
        assertTrue(asked, asked.contains("topicId=t9"))
    }
}

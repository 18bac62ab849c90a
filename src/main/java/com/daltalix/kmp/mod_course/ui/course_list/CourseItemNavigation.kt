/*
 * Click handler that opens a course's detail screen chosen by type: PSYCHO goes to CourseDetails,
 * EXERCISE to ExerciseCourseDetails, each built from the item's id and title with null replaced by
 * an empty string.
 */
package com.daltalix.kmp.mod_course.ui.course_list

import androidx.navigation.NavHostController
import com.daltalix.kmp.mod_course.bean.ChargingCourseItemBean
import route.CourseDetails
import route.ExerciseCourseDetails
import route.navigateSafe

internal data class CourseItemNavigation(
    private val type: String,
    private val navController: NavHostController,
    private val item: ChargingCourseItemBean
) : () -> Unit {
    override fun invoke() {
        // Any other type value matches neither branch, so invoking the handler does nothing.
        when {
            type == "PSYCHO" -> {
                navController.navigateSafe(
                    CourseDetails(
                        item.id.orEmpty(),
                        item.title.orEmpty()
                    )
                )
            }

            type == "EXERCISE" -> {
                navController.navigateSafe(
                    ExerciseCourseDetails(
                        item.id.orEmpty(),
                        item.title.orEmpty()
                    )
                )
            }
        }
    }
}

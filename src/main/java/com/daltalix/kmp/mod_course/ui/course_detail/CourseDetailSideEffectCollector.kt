/*
 * Turns each CourseDetailSideEffect that the flow emits into a one-off UI action: homework events
 * navigate through the optional NavHostController, and toast events show their message.
 */
package com.daltalix.kmp.mod_course.ui.course_detail

import androidx.navigation.NavHostController
import com.daltalix.kmp.overseas.utils.toast.toast
import kotlinx.coroutines.flow.FlowCollector
import route.navigateCourseHomeworkDetail

class CourseDetailSideEffectCollector(
    private val navController: NavHostController?
) : FlowCollector<CourseDetailSideEffect> {
    override suspend fun emit(value: CourseDetailSideEffect) {
        when (value) {
            is CourseDetailSideEffect.NavigateToHomework -> {
                // With no controller, the homework event is silently dropped and nothing
                // navigates.
                val currentNavController = navController ?: return
                currentNavController.navigateCourseHomeworkDetail(
                    title = value.title,
                    contentText = value.contentText
                )
            }
            is CourseDetailSideEffect.ShowToast -> {
                toast(value.message)
            }
        }
    }
}

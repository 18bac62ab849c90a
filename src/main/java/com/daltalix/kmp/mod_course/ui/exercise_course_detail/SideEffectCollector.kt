/*
 * Applies one-shot effects from the exercise course detail screen to Compose state and navigation.
 * Each emitted value is matched by type and then shown as a toast, turned into a navigation call,
 * or used to open or close the self-check sheet. The sheet state is shared with the screen through
 * the states and list passed in, so writes here recompose it. Navigation effects do nothing when
 * navController is null.
 */
package com.daltalix.kmp.mod_course.ui.exercise_course_detail

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.CoursePlayer
import route.navigateCourseHomeworkDetail
import route.navigateSafe

/**
 * 副作用收集器
 */
internal class SideEffectCollector(
    private val selectedTopOptions: SnapshotStateList<Int>,
    private val navController: NavHostController?,
    private val showSelfCheckSheet: MutableState<Boolean>,
    private val selectedNone: MutableState<Boolean>,
    private val trainingTopicIdForSelfCheck: MutableState<String?>,
) : FlowCollector<ExerciseCourseDetailSideEffect> {
    override suspend fun emit(value: ExerciseCourseDetailSideEffect) {
        when (value) {
            is ExerciseCourseDetailSideEffect.ShowToast -> value.message.toast()
            is ExerciseCourseDetailSideEffect.NavigateToHomework -> {
                navController?.navigateCourseHomeworkDetail(
                    title = value.title,
                    contentText = value.contentText
                )
            }
            is ExerciseCourseDetailSideEffect.NavigateToPlayer -> {
                navController?.navigateSafe(CoursePlayer(id = value.topicId))
            }
            is ExerciseCourseDetailSideEffect.CloseSelfCheckSheet -> {
                // Closing also clears the chosen options and resets selectedNone to false, so the
                // next time the sheet opens it starts with nothing selected.
                showSelfCheckSheet.value = false
                selectedTopOptions.clear()
                selectedNone.value = false
            }
            is ExerciseCourseDetailSideEffect.ShowSelfCheckSheet -> {
                // Records which topic the self-check belongs to before marking the sheet visible.
                trainingTopicIdForSelfCheck.value = value.topicId
                showSelfCheckSheet.value = true
            }
        }
    }
}

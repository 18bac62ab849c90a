package com.daltalix.kmp.mod_psychology.ui.todo

import androidx.navigation.NavHostController

import com.daltalix.kmp.overseas.utils.toast.toast

import kotlinx.coroutines.flow.FlowCollector

import route.CourseDetails

class TodoSideEffectCollector(
    private val navController: NavHostController?
) : FlowCollector<TodoSideEffect> {

    override suspend fun emit(value: TodoSideEffect) {
        when (value) {
            is TodoSideEffect.ShowToast -> {
                toast(value.message)
            }

            is TodoSideEffect.NavigateToCourseDetail -> {
                // With a null controller, navigation effects are dropped silently while toasts
                // still show.
                navController?.navigate(
                    CourseDetails(value.courseId, value.courseName)
                )
            }
        }
    }
}

package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeTodoTask

internal suspend fun HomeViewModel.navigateToTodoTarget(url: String, task: HomeTodoTask) {
    when {
        url == "course_player" && !task.courseId.isNullOrBlank() -> {
            _effect.send(
                HomeEffect.NavigateWithParams(
                    page = url,
                    params = mapOf("courseId" to task.courseId)
                )
            )
        }
        url == "postpartum_plan_details" && task.id.isNotBlank() -> {
            _effect.send(
                HomeEffect.NavigateWithParams(
                    page = url,
                    params = mapOf("id" to task.id)
                )
            )
        }
        else -> {
            // A known page whose id is missing also lands here, e.g. course_player with a blank
            // courseId navigates without parameters.
            _effect.send(HomeEffect.NavigateTo(url))
        }
    }
}

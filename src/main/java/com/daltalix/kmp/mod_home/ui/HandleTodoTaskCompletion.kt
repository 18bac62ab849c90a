package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeTodoTask
import com.daltalix.kmp.mod_home.bean.HomeTodoTaskType
import com.daltalix.kmp.overseas.bean.ApiResult

internal suspend fun HomeViewModel.handleTodoTaskCompletion(task: HomeTodoTask) {
    when (task.taskType) {
        HomeTodoTaskType.MEDICATION -> {
            // Every emission of the flow is handled; an Error shows its message or a default text
            // and leaves the task in the list.
            getHomeTodoListUseCase.completeMedicationTask(task).collect { result ->
                if (result is ApiResult.Success) {
                    removeTodoTask(task.uniqueKey)
                } else if (result is ApiResult.Error) {
                    _effect.send(
                        HomeEffect.ShowToast(
                            result.message ?: "记录失败"
                        )
                    )
                }
            }
        }
        HomeTodoTaskType.AI_DOCTOR_ADVICE -> {
            getHomeTodoListUseCase.completeRegularTask(task.id).collect { result ->
                if (result is ApiResult.Success) {
                    removeTodoTask(task.uniqueKey)
                    _effect.send(HomeEffect.ShowToast("已完成"))
                }
                if (result is ApiResult.Error) {
                    _effect.send(
                        HomeEffect.ShowToast(
                            result.message ?: "操作失败"
                        )
                    )
                }
            }
        }
        HomeTodoTaskType.CONTRACTS -> {
            // With a blank id no effect is sent, so nothing happens.
            if (task.id.isNotBlank()) {
                _effect.send(HomeEffect.OpenSignContractById(task.id))
            }
        }
        else -> {
            Unit
        }
    }
}

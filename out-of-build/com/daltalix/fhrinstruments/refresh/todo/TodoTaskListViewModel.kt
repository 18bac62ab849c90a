/*
 * Keeps a to-do task list in a state flow. It fills the list from the inherited getTodoData and
 * removes a task locally once the inherited completion call for that task reports success. Both
 * completion overrides pass the result to the caller's callback before they touch the list, so the
 * caller learns the outcome even when the list stays unchanged.
 */
package com.daltalix.fhrinstruments.refresh.todo

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask
import com.daltalix.fhrinstruments.refresh.main.home.viewmodel.HomeViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 *  des: 待办任务 ViewModel
 */
class TodoTaskListViewModel : HomeViewModel() {

    val todoUiState: MutableStateFlow<TodoTaskListUiState> = MutableStateFlow(TodoTaskListUiState())

    fun initTodoData() {
        // A failed load keeps the previous list, and errorMessage is ignored.
        getTodoData { isSuccess, errorMessage, taskList ->
            if (isSuccess) {
                todoUiState.update {
                    it.copy(taskList = taskList)
                }
            }
        }
    }

    override fun completeMedicationTodoTask(task: TodoUiTask, callback: ((isSuccess: Boolean) -> Unit)?) {
        super.completeMedicationTodoTask(task) { isSuccess ->
            callback?.invoke(isSuccess)
            if (isSuccess) {
                todoUiState.update {
                    // remove drops only the first element equal to task, and a null taskList stays
                    // null.
                    val mutableList = it.taskList?.toMutableList()
                    mutableList?.remove(task)
                    it.copy(taskList = mutableList?.toList())
                }
            }
        }
    }

    override fun completeAiDoctorAdviceTodoTask(task: TodoUiTask, callback: ((isSuccess: Boolean) -> Unit)?) {
        super.completeAiDoctorAdviceTodoTask(task) { isSuccess ->
            callback?.invoke(isSuccess)
            if (isSuccess) {
                todoUiState.update {
                    val mutableList = it.taskList?.toMutableList()
                    mutableList?.remove(task)
                    it.copy(taskList = mutableList?.toList())
                }
            }
        }
    }

}

/*
 * Holds the tasks shown by the list screen; null means none were supplied.
 */
package com.daltalix.fhrinstruments.refresh.todo

import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.TodoUiTask

data class TodoTaskListUiState(
    val taskList: List<TodoUiTask>? = null,
)

/*
 * Immutable snapshot the to-do screen renders; the defaults describe an empty, idle list.
 */
package com.daltalix.kmp.mod_home.ui.todolist

import com.daltalix.kmp.mod_home.bean.HomeTodoTask

data class HomeTodoListUiState(
    val taskList: List<HomeTodoTask> = emptyList(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false
)

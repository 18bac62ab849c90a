/*
 * Models the to-do area as either a list of active tasks or none.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

sealed class TodoUiState {
    data class Active(val tasks: List<TodoUiTask>) : TodoUiState()
    data object None : TodoUiState()
}

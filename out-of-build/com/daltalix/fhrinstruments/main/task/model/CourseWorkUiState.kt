/*
 * Immutable UI state: a list of title-and-URL work entries, empty by default.
 */
package com.daltalix.fhrinstruments.main.task.model

/**
 * 作品
 */
data class CourseWorkUiState(
    val workList: List<WorkModel> = emptyList()
) {
    data class WorkModel(
        val title: String,
        val url: String
    )
}

/*
 * Holds the multidisciplinary section as Active with its items or as None; each item pairs display
 * text and an avatar with a list of questions.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import androidx.compose.runtime.Immutable

@Immutable
sealed class MultidisciplinaryUiState {
    data class Active(val items: List<MultidisciplinaryUiStateItem>) : MultidisciplinaryUiState()
    data object None : MultidisciplinaryUiState()

    data class MultidisciplinaryUiStateItem(
        val id: String,
        val title: String,
        val subTitle: String,
        val officeName: String,
        val avatar: String,
        val questions: List<String>,
        val hospitalName:String ?= null,
        val titleName:String?= null,
        val headImg:String?= null,
        val type:String?,
        val typeName: String,
        val subjectCategoryDesc:String?,
        val introduction: String ?= null,
        val userCount: String ?= null
    )

    companion object
}

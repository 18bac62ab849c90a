/*
 * Holds the more-functions section either as Active with its items or as None.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

import androidx.compose.runtime.Immutable

@Immutable
sealed class MoreFunctionUiState {
    /**
     * An empty items list still counts as Active, distinct from None.
     */
    data class Active(val items: List<MoreFunctionUiStateItem>) : MoreFunctionUiState()
    data object None : MoreFunctionUiState()

    data class MoreFunctionUiStateItem(
        val title: String,
        val subTitle: String,
        val imageUrl: String,
        val jumpUrl: String,
    )

    companion object
}

/*
 * Holds the summary detail states shown as a list, empty by default.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.model.uistate

data class PregnantCheckSummaryListState(
    val list: List<PregnantCheckSummaryDetailState> = emptyList()
)

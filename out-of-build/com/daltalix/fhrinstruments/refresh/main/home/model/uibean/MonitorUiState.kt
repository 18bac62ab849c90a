/*
 * Active carries the card list plus an optional sport-health item; None carries nothing.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

sealed class MonitorUiState {
    data class Active(val items: List<MonitorUiItem>, val sportHealthItem : SportHealthUiItem? = null) : MonitorUiState()
    data object None : MonitorUiState()
}

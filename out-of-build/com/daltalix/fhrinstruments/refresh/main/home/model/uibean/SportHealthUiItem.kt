/*
 * Holds one health card's display state: its card type, an optional date, authorization and
 * loading flags, and optional rows of values with units.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

data class SportHealthUiItem(
    val cardEnum: HealthMonitorCardEnum,
    val date: String? = null,
    val isAuthorized: Boolean = false,
    val showLoading: Boolean = false,
    val dataList: List<DataItem>? = null
) {
    /**
     * One displayed row, optionally carrying a second value and unit.
     */
    data class DataItem(val name: String, val value: String, val unit: String, val value2: String? = null, val unit2: String? = null)
}

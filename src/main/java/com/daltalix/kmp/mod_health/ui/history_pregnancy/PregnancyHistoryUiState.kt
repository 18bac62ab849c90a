/*
 * Screen state holding saved counts, the pending picker choices in the temp fields, which sheet is
 * shown, and loading; saving is enabled whenever nothing is loading.
 */
package com.daltalix.kmp.mod_health.ui.history_pregnancy

data class PregnancyHistoryUiState(
    val pregnancyNumber: Int? = null,
    val deliveriesNumber: Int? = null,
    val showPregnancySheet: Boolean = false,
    val showDeliveriesSheet: Boolean = false,
    val tempPregnancyNumber: Int? = null,
    val tempDeliveriesNumber: Int? = null,
    val isLoading: Boolean = false
) {
    /** 是否可以保存 */
    val isConfirmEnabled: Boolean
        get() = !isLoading
}

/*
 * Handles a successful remind-card fetch. It first passes true, an empty message and the data to
 * the optional callback, then hands the matching sub-object to the view model's handler for the
 * card type.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.OnGetHomeCheckRemindCardData
import com.daltalix.fhrinstruments.refresh.main.home.model.uibean.PrenatalUiState
import kotlinx.coroutines.flow.update

private class VipCheckCardDataSuccess(
    private val callback: ((Boolean, String, OnGetHomeCheckRemindCardData?) -> Unit)?,
    private val model: HomeViewModel
) {
    operator fun invoke(data: OnGetHomeCheckRemindCardData?) {
        callback?.invoke(true, "", data)
        // Inside the matched branches data is known to be non-null. Null data, or any type other
        // than 1, 2 or 3, resets cardRemindLayout to None in the view model's shared UI state.
        when (data?.cardType) {
            1 -> {
                model.handleVipCheckData(data.obstetricRemind)
            }

            2 -> {
                model.handleMdtRemindData(data.mdtRemind)
            }

            3 -> {
                model.handleReproRemindData(data.reproRemind)
            }

            else -> {
                model._uiState.update {
                    it.copy(
                        cardRemindLayout = PrenatalUiState.None
                    )
                }
            }
        }
    }
}

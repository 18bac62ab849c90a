/*
 * An internal suspend extension on PerDataViewModel, so it is callable only within this module and
 * only from a coroutine.
 */
package com.daltalix.account.ui.perfectdata

import com.daltalix.common.utils.toast

/**
 * Shows msg to the user as a toast.
 */
internal suspend fun PerDataViewModel.selectorRiskToast(msg: String, exceptionType: Int, throwable: Boolean) {
    toast(msg)
}

/*
 * Shows the given text as a toast; only the string is read.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.utils.toast

private suspend fun selectPressureHistoryDataToast(it: String, index: Int, b: Boolean) {
    toast(it)
}

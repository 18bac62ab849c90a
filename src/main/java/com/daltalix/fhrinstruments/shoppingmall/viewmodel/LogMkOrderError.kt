/*
 * Writes an error-level log entry with the message, labelled getHospitalInfo.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

internal fun FillOrderViewModel.logMkOrderError(msg: String) {
    LogCommon.e("getHospitalInfo", "getHospitalInfo: $msg")
}

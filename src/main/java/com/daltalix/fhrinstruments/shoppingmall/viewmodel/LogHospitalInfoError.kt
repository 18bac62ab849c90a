/*
 * Logs the given failure message as an error, tagged and prefixed with getHospitalInfo.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.log.LogCommon

internal suspend fun logHospitalInfoError(msg: String, i: Int, b: Boolean) {
    msg.let { LogCommon.e("getHospitalInfo", "getHospitalInfo: $it") }
}

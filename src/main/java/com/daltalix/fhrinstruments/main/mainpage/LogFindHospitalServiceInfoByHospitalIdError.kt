/*
 * Logs the message of a hospital info request failure at error level under the getHospitalInfo
 * tag.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.log.LogCommon

suspend fun logGetHospitalInfoError(message: String?, code: Int, isNetworkError: Boolean){
    LogCommon.e("getHospitalInfo", "getHospitalInfo: $message")
}

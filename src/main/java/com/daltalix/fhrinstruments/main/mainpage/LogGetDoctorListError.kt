/*
 * Logs the message of a doctor list request failure at error level through LogCommon.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.log.LogCommon

suspend fun logGetDoctorListError(message: String?, code: Int, isNetworkError: Boolean){
    LogCommon.e("getDoctorList", "getHospitalInfo: $message")
}

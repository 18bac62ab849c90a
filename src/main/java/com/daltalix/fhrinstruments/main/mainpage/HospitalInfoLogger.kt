/*
 * Logs the hospital-info result text at error level, ignoring the code and resInvalid arguments.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.utils.log.LogCommon

class HospitalInfoLogger {

    suspend operator fun invoke(result: String, code: Int, resInvalid: Boolean) {
        LogCommon.e("getHospitalInfo","getHospitalInfo: $result")
    }

}

/*
 * Suspending wrapper that forwards the name to getAiDoctorById and returns the service's
 * BaseResponse unchanged.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun requestAiDoctorById(doctorName: String): BaseResponse<AngelDoctorResult> {
    return HttpRepo.homeHealthService.getAiDoctorById(doctorName)
}

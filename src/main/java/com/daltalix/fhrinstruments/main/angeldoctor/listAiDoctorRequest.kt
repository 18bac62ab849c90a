/*
 * Passes the doctor name to the home health service's listAiDoctor call and returns its wrapped
 * doctor list unchanged.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun listAiDoctorRequest(doctorName: String): BaseResponse<List<AngelDoctorResult>> =
    HttpRepo.homeHealthService.listAiDoctor(doctorName)

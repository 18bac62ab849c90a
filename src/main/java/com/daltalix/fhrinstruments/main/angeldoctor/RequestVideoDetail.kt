/*
 * Fetches a single video result by id from getMediaById and returns the wrapped response without
 * inspecting it.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @desc：请求天使医生详情
 */
suspend fun requestVideoDetail(
    id:String
): BaseResponse<AngelDoctorDetailVideoResult> {
    return HttpRepo.homeHealthService.getMediaById(id)
}

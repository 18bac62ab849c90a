/*
 * Sends a caller-built AngelDoctorDetailVideoRequest to getMediaList unchanged, so every field,
 * page number and size included, comes from the caller rather than being assembled here.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.fhrinstruments.main.bean.AngelDoctorDetailVideoRequest
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun requestMediaForAppVideoListLoadmore(dynamicsList: AngelDoctorDetailVideoRequest): BaseResponse<ListEntity<AngelDoctorDetailVideoResult>> {
    return HttpRepo.homeHealthService.getMediaList(dynamicsList)
}

/*
 * Builds a media list request from paging, category, doctor, reference and search values and sends
 * it to getMediaList, returning one page of video results.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.AngelDoctorDetailVideoResult
import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.main.bean.AngelDoctorDetailVideoRequest
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @desc：获取天使医生视频列表
 */
suspend fun requestMediaForApp(
    bean: LoadMorePageBean,
    categoryId: String,
    aiDoctorId: String,
    referenceId: String,
    searchKey: String,
): BaseResponse<ListEntity<AngelDoctorDetailVideoResult>> {
    // Arguments are positional; slots not set here stay null and the final one is always 3.
    val request = AngelDoctorDetailVideoRequest(
        categoryId,aiDoctorId,referenceId,null,
        null, searchKey, null,
        bean.pageNo, bean.pageSize, null, 3
    )
    return HttpRepo.homeHealthService.getMediaList(request)
}

/*
 * Loads one page of comments for a dynamics entry.
 */
package com.daltalix.fhrinstruments.main.angeldoctor

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.LoadMorePageBean
import com.daltalix.fhrinstruments.main.angeldoctor.playvideo.bean.DynamicsComments
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * @desc：天使医生详情--点评列表接口
 */
suspend fun requestDynamicsComments(bean: LoadMorePageBean,dynamicsId: String): BaseResponse<ListEntity<DynamicsComments>> {
    // Argument order is dynamicsId, page number, page size; only the paging fields of the bean are
    // read.
    return HttpRepo.homeHealthService.getDynamicsCommentsList(dynamicsId,bean.pageNo, bean.pageSize)
}

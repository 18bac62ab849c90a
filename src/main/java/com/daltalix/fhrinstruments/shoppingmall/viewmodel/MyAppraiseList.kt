/*
 * Requests the appraisal list matching the given MyAppraise query object from the home health
 * service and returns a BaseResponse wrapping a ListEntity of MyCommonBean items.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.bean.MyAppraise
import com.daltalix.fhrinstruments.main.me.MyCommonBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 我的评价列表
 */
suspend fun  getMyAppraiseList(myAppraise: MyAppraise) : BaseResponse<ListEntity<MyCommonBean>> {
    // Nothing is caught here, so any exception from the request propagates to the caller.
    return HttpRepo.homeHealthService.getMyAppraiseList(myAppraise)
}

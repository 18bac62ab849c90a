/*
 * Fetches the home service record detail for an id through the shared HttpRepo home health service
 * and returns its BaseResponse of NursingDetailBean unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.NursingDetailBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 居家服务详情
 */
suspend fun  getMoveHomeServiceRecordDetailByParam(id:String) : BaseResponse<NursingDetailBean> {
    return HttpRepo.homeHealthService.getMoveHomeServiceRecordDetailByParam(id)
}

/*
 * Fetches one page of a baby's height and weight records. The page number and baby id are wrapped
 * in a request bean and sent through the home health service, and its response is returned as is.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHWListRequestBean
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBean
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun BaseViewModel.monitorBabyHeightWeightListVO(
    pageNum:Int,
    babyId: String
): BaseResponse<NewBabyHeiWeightBean> {
    val monitorBabyHeightWeightListVO = NewBabyHWListRequestBean(pageNum,babyId)
    return HttpRepo.homeHealthService.getMonitorBabyHeightWeightListVO(monitorBabyHeightWeightListVO)
}

package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceRecordDetailBO
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 评价
 */
var saveAppraiseRequest: suspend (bo: MkServiceRecordDetailBO) -> BaseResponse<Any> = { bo ->
    HttpRepo.homeHealthService.saveAppraise(bo)
}

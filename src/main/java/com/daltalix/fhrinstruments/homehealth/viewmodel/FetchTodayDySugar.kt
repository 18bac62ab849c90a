package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 查询当天 DySugar 状态
 */
var fetchTodayDySugar: suspend () -> BaseResponse<Boolean> = {
    HttpRepo.homeHealthService.isTodayDySugar()
}

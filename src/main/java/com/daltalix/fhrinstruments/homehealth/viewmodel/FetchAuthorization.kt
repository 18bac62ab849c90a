package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 是否授权
 */
var fetchAuthorization: suspend () -> BaseResponse<Boolean> = {
    HttpRepo.homeHealthService.isAuthorization()
}

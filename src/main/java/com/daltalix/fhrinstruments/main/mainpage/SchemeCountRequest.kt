/*
 * Calls getSchemeCountByParam with no arguments and returns the BaseResponse, whose payload is
 * typed as a String, not a number.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

class SchemeCountRequest {
    suspend operator fun invoke(): BaseResponse<String> =
        HttpRepo.homeHealthService.getSchemeCountByParam()
}

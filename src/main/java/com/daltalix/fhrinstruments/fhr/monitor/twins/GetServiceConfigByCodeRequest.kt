/*
 * Performs one suspending request that fetches a service configuration for the given code through
 * HttpRepo's homeHealthService and returns the typed BaseResponse.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

class GetServiceConfigByCodeRequest(val code: String) {
    suspend fun invoke(): BaseResponse<MkServiceConfigVO> {
        return HttpRepo.homeHealthService.getServiceConfigByCode(code)
    }
}

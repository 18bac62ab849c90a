/*
 * Returns a suspend lambda that, when invoked, fetches the service config for the given code from
 * homeHealthService.
 */
package com.daltalix.fhrinstruments.fetalheart.http

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

fun serviceConfigRequest(code: String): suspend () -> BaseResponse<MkServiceConfigVO> = {
    HttpRepo.homeHealthService.getServiceConfigByCode(code)
}

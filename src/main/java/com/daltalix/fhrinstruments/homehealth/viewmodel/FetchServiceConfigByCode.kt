/*
 * Looks up a service config by its code through the shared HttpRepo home-health service and
 * returns the wrapped result without checking or altering it.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 通过code获取Service Config
 * @param code 服务编号
 * @return BaseResponse<MkServiceConfigVO>
 */
internal suspend fun fetchServiceConfigByCode(code: String): BaseResponse<MkServiceConfigVO> {
    return HttpRepo.homeHealthService.getServiceConfigByCode(code)
}

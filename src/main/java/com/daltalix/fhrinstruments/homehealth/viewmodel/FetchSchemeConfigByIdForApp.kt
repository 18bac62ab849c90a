/*
 * Passes a user code and scheme type unchanged to the shared home-health service's scheme config
 * endpoint and returns its wrapped response as is.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SchemeConfigResultEntity
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 获取方案配置
 * @param userCode 用户ID
 * @param schemeType 方案类型
 */
internal suspend fun fetchSchemeConfigByIdForApp(
        userCode: String,
        schemeType: Int
): BaseResponse<SchemeConfigResultEntity> {
    return HttpRepo.homeHealthService.getSchemeConfigByIdForApp(
            userCode,
            schemeType
    )
}

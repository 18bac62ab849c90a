/*
 * Fetches the fetal movement scheme configuration with no arguments, handing the home-health
 * service's wrapped response straight back to the caller.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementConfigBean
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 获取胎动配置详情
 */
internal suspend fun fetchSchemeConfigFetalMovement(): BaseResponse<FetalMovementConfigBean> {
    return HttpRepo.homeHealthService.getSchemeConfigFetalMovement()
}

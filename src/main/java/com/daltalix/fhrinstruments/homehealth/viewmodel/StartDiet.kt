/*
 * Sends the given code to the home health service's startDiet call and returns its wrapped diet
 * tips response.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.DietTipsBean
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun startDiet(code: String): BaseResponse<DietTipsBean> {
    return HttpRepo.homeHealthService.startDiet(code)
}

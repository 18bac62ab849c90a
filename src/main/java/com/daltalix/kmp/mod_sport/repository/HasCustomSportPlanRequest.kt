/*
 * Forwards the custom-plan check to the sport service; the result arrives as a String response.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.hasCustomSportPlanRequest(): BaseResponse<String> {
    return this.sportService.hasCustomSportPlan()
}

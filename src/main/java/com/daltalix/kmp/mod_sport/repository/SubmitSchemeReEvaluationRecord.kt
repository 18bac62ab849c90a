/*
 * Packs a scheme id and two optional answers into one request body, sends it to the sport service,
 * and returns the active scheme model from the response.
 */
package com.daltalix.kmp.mod_sport.repository

import com.daltalix.kmp.mod_sport.bean.SaveSchemeReEvaluationRecordRequest
import com.daltalix.kmp.mod_sport.ui.exercise_home.ActiveSchemeModel
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun SportRepository.saveSchemeReEvaluationRecordRequest(
    schemeId: String,
    q1: Int?,
    q2: Int?
): BaseResponse<ActiveSchemeModel> {
    // q1 and q2 stay nullable and pass through with no defaults or checks.
    return this.sportService.saveSchemeReEvaluationRecord(
        SaveSchemeReEvaluationRecordRequest(
            schemeId = schemeId,
            q1 = q1,
            q2 = q2
        )
    )
}

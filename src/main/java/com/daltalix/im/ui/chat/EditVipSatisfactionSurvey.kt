/*
 * Hands a ready-built satisfaction survey edit body straight to the service call and suspends
 * until that call returns its result.
 */
package com.daltalix.im.ui.chat

import com.daltalix.im.bean.EditVipSatisfactionSurveyRequest
import com.daltalix.im.http.HttpRepo

suspend fun editVipSatisfactionSurvey(body: EditVipSatisfactionSurveyRequest) =
    HttpRepo.iMService.editVipSatisfactionSurvey(body)

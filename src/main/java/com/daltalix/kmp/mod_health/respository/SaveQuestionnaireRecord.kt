/*
 * Sends the questionnaire request to service as is, for saveQuestionnaireRecord.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.SaveQuestionnaireRecordRequest

suspend fun HealthRepository.requestSaveQuestionnaireRecord(
    request: SaveQuestionnaireRecordRequest
) = service.saveQuestionnaireRecord(request)

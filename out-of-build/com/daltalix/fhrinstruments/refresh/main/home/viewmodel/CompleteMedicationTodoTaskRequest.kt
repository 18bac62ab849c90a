/*
 * Submits the given Definition through saveSportDietData on the home health service and returns
 * the String response without checking it.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.Definition
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun completeMedicationTodoTaskRequest(
    definition: Definition
): BaseResponse<String> {
    return HttpRepo.homeHealthService.saveSportDietData(definition)
}

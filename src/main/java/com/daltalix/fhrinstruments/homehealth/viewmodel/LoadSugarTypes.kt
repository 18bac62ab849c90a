/*
 * Asks the home health service for the sugar types; the list inside the response may be null.
 */
package com.daltalix.fhrinstruments.homehealth.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun loadSugarTypes(): BaseResponse<List<SugarTypes>?> {
    return HttpRepo.homeHealthService.getSugarTypes()
}

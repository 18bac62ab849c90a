/*
 * Submits an antepartum plan through the service's saveOrUpdateReservation call, whose response
 * body is left untyped.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.im.bean.AntepartumPlan
import com.daltalix.im.http.HttpRepo

private suspend fun saveOrUpdateReservationRequest(request: AntepartumPlan): BaseResponse<Any> {
    return HttpRepo.iMService.saveOrUpdateReservation(request)
}

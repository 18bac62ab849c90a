/*
 * Confirms a reservation by id through confirmMdtReservation on the home health service, returning
 * the response unchanged.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

suspend fun confirmCheckRemindRequest(
    reservationId: String
): BaseResponse<Any> {
    return HttpRepo.homeHealthService.confirmMdtReservation(reservationId)
}

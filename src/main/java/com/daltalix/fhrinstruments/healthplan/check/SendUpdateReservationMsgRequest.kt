/*
 * When invoked, calls sendUpdateReservationMsg on the home health service with the stored id and
 * returns its response.
 */
package com.daltalix.fhrinstruments.healthplan.check

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

internal class SendUpdateReservationMsgRequest(
    private val id: String
) : suspend () -> BaseResponse<Any> {

    override suspend fun invoke() = HttpRepo.homeHealthService.sendUpdateReservationMsg(id)
}

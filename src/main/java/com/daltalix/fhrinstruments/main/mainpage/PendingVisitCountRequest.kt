/*
 * Invoking it calls getPendingVisitCount with no arguments and returns its BaseResponse of
 * ReservationInfoMiniPBean without inspecting it.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.ReservationInfoMiniPBean
import com.daltalix.fhrinstruments.net.HttpRepo

class PendingVisitCountRequest {
    suspend operator fun invoke(): BaseResponse<ReservationInfoMiniPBean> =
        HttpRepo.homeHealthService.getPendingVisitCount()
}

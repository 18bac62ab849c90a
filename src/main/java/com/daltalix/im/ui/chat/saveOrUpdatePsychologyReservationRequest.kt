/*
 * Sends the psychology reservation bean to the IM service's save-or-update call and returns a
 * response typed with that same bean.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.OnSaveOrUpdateReservationBean
import com.daltalix.im.http.HttpRepo

private suspend fun saveOrUpdatePsychologyReservationRequest(request: OnSaveOrUpdateReservationBean): BaseResponse<OnSaveOrUpdateReservationBean> {
    return HttpRepo.iMService.saveOrUpdateReservation(request)
}

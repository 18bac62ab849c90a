/*
 * Passes true, no message and the result bean, which may itself be null, to the callback when
 * present.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.OnSaveOrUpdateReservationBean

private suspend fun notifyPsychologyReservationSuccess(callback: ((Boolean, String?, OnSaveOrUpdateReservationBean?) -> Unit)?, result: OnSaveOrUpdateReservationBean?, cId: Int, isEdit: Boolean) {
    callback?.invoke(true, null, result)
}

/*
 * Passes false, the message and a null reservation bean to the callback, if one is given.
 */
package com.daltalix.im.ui.chat

import com.daltalix.common.bean.OnSaveOrUpdateReservationBean

private suspend fun notifyPsychologyReservationFailure(callback: ((Boolean, String?, OnSaveOrUpdateReservationBean?) -> Unit)?, msg: String, cId: Int, isEdit: Boolean) {
    callback?.invoke(false, msg, null)
}

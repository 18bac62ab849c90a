/*
 * Reports a failed card-data fetch to the callback as false, the message and no data. A null
 * callback makes it do nothing.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import com.daltalix.fhrinstruments.refresh.main.home.model.httpbean.OnGetHomeCheckRemindCardData

private class VipCheckCardDataFailure(
    private val callback: ((Boolean, String, OnGetHomeCheckRemindCardData?) -> Unit)?
) {
    operator fun invoke(message: String) {
        callback?.invoke(false, message, null)
    }
}

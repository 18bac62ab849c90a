/*
 * Handles a failed user scheme details request by showing message as a toast and then giving the
 * callback null.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast
import com.daltalix.postpartum.home.bean.PlanDetailNew

internal suspend fun handleUserSchemeDetailsError(
    message: String,
    errorCode: Int,
    showError: Boolean,
    callback: ((PlanDetailNew?) -> Unit)?
) {
    message.toast()
    // A null callback is skipped.
    callback?.invoke(null)
}

/*
 * Error handler for the select plan list request that shows message as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal suspend fun toastSelectPlanListError(message: String, errorCode: Int, showError: Boolean) {
    message.toast()
}

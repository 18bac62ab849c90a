/*
 * Error handler for listTypeByEquipmentId that shows message as a toast.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal suspend fun toastListTypeByEquipmentIdError(
    message: String,
    errorCode: Int,
    showError: Boolean
) {
    message.toast()
}

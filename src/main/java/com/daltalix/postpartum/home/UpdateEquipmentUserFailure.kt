/*
 * Handles a failed equipment user save by signalling false and then showing the error.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.toast

internal suspend fun PostPartumHomeViewModel.onEquipmentUserUpdateFailure(it: String, callback: (Boolean) -> Unit){
    // The callback runs before the toast, so the caller gets the result first.
    callback.invoke(false)
    toast(it)
}

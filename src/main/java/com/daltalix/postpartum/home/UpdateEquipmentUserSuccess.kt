/*
 * Signals a successful equipment user save by invoking the callback with true.
 */
package com.daltalix.postpartum.home

internal suspend fun PostPartumHomeViewModel.onEquipmentUserUpdateSuccess(callback: (Boolean) -> Unit){
    callback.invoke(true)
}

/*
 * Handles emissions of a Boolean flow: when true is emitted and the activity's current service is
 * connected, it sends that service's device info id and jumper device id to UpdateEquipmentUser.
 * On success, and only while the activity is not destroyed, it calls addUserBybindUser, whose
 * callback sets isAddUserInfoSuccess. A false emission does nothing.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.postpartum.home.bean.UpDateBindEquipmentUser

import kotlinx.coroutines.flow.FlowCollector

private class DeviceBindObserver(private val activity: PostPartumHomeActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            // A null service or status also fails this check, because null never equals CONNECTED.
            if (activity.currentService?.currentConnectStatus?.value != DeviceStatus.CONNECTED){
                return
            }
            val currentService = activity.currentService
            val deviceInfo = currentService?.deviceInfo?.value
            LogCommon.d(">>>>", "---------执行了设备绑定接口---------")
            // Either id may be sent as null when the device info or jumper device is missing.
            activity.mViewModel.UpdateEquipmentUser(
                UpDateBindEquipmentUser(
                    deviceInfo?.id,
                    (currentService?.jumperDevice as PelvicFloorDevice?)?.deviceId
                )
            ) { isSuccess ->
                if (isSuccess && !activity.isDestroyed) {
                    activity.mViewModel.addUserBybindUser({
                        // The destroyed check is repeated here so the flag is set only if the
                        // activity still lives when this callback runs.
                        if (!activity.isDestroyed) {
                            activity.isAddUserInfoSuccess = true
                        }
                    })
                }
            }
        }
    }
}

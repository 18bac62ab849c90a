/*
 * Opens DeviceDetailsNewActivity for one listed device, passing its id, description, Bluetooth
 * name and the list's current device type.
 */
package com.daltalix.devicelib

import com.daltalix.bean.EquipmenByAppList

class OpenDeviceDetailsAction(
    private val activity: MyDeviceListActivity,
    private val item: EquipmenByAppList,
) : Function0<Unit> {
    override fun invoke() {
        DeviceDetailsNewActivity.start(
            activity,
            item.id,
            item.description,
            item.bluetoothName,
            activity.deviceType,
        )
    }
}

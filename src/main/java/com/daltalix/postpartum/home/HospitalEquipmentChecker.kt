/*
 * Asks the view model to check whether the current device is hospital equipment, using the
 * connection state read when run is called.
 */
package com.daltalix.postpartum.home

import androidx.compose.runtime.State

import com.daltalix.bean.EquipmenByAppList
import com.daltalix.devicelib.base.DeviceStatus

/**
 * 医院设备检查器
 * - 依赖由构造函数注入：连接状态、设备信息
 * - 已连接时取设备蓝牙名并换算 typeId，调用 activity.mViewModel.checkIsHospitalEquipment；未连接时传 null
 * - 使用：HospitalEquipmentChecker(activity, connectStatus, deviceInfo).run()
 */
class HospitalEquipmentChecker(
    private val activity: PostPartumHomeActivity,
    private val connectStatus: State<DeviceStatus?>?,
    private val deviceInfo: State<EquipmenByAppList?>?,
) {

    fun run() {
        // A null status or a null state holder counts as not connected.
        if (connectStatus?.value == DeviceStatus.CONNECTED) {
            // The name may be null when device info is missing, and it is passed to the type-id
            // lookup unchanged.
            val bluetoothName = deviceInfo?.value?.bluetoothName
            activity.mViewModel.checkIsHospitalEquipment(PostPartumService.getEquipmentTypeIdByBluetoothName(bluetoothName))
        } else {
            // Any status other than CONNECTED sends null instead of a type id.
            activity.mViewModel.checkIsHospitalEquipment(null)
        }
    }
}

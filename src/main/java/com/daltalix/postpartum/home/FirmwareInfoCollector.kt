/*
 * Collects the service's firmware-info flow and hands each non-null emission to the activity's
 * version check.
 */
package com.daltalix.postpartum.home

import com.daltalix.common.utils.log.LogCommon

/**
 * 设备固件信息收集器
 * - 建立 deviceFirmwareInfo 的 Flow 收集循环
 * - 收到设备信息后委托 activity.checkUpdateDeviceVersion(device)
 * - 使用：FirmwareInfoCollector(activity).run()
 */
class FirmwareInfoCollector(private val activity: PostPartumHomeActivity) {

    suspend fun run() {
        val service = activity.currentService ?: return
        // If the service or its flow is null, this returns without collecting.
        val deviceFirmwareInfoFlow = service.deviceFirmwareInfo ?: return

        deviceFirmwareInfoFlow.collect { devices ->
            LogCommon.d(">>>>>>检查更新", "devices :" + devices)
            // Null emissions are logged but skipped.
            devices?.let {
                activity.checkUpdateDeviceVersion(it)
            }
        }
    }
}

/*
 * Describes mutable, nullable display state for one device: an image string, a name and a
 * connection status.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.device

import com.daltalix.devicelib.base.DeviceStatus

interface BLeUiState {

    // 设备图片
    var deviceImg : String?
    // 设备名
    var deviceName : String?
    // 设备连接状态
    var deviceState : DeviceStatus?
}

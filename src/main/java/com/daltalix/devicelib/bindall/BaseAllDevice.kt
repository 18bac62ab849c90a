/*
 * A device type whose model name is a fixed string and whose received data is only logged as hex,
 * with no parsing or state change.
 */
package com.daltalix.devicelib.bindall

import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.core.JumperDevice
import com.daltalix.common.utils.log.LogCommon
import kotlin.text.toHexString

class BaseAllDevice(config: DeviceConfig) : JumperDevice(config) {

    override fun getModel(): String = "BaseAllDevice"

    override fun onReceived(data: ByteArray) {
        LogCommon.d("BaseAllDevice", "Ble onReceived: ${data.toHexString()}")
    }
}

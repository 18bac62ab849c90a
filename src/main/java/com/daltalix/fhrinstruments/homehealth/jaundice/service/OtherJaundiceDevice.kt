/*
 * Declares a JumperDevice configured with the single name "L11C", which getModel also returns.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import com.daltalix.ble.core.DeviceConfig
import com.daltalix.ble.core.JumperDevice

class OtherJaundiceDevice : JumperDevice(
    DeviceConfig(arrayOf("L11C"))
) {

    override fun getModel(): String {
        return "L11C"
    }

    override fun onReceived(data: ByteArray) {

    }
}

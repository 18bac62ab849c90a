/*
 * Handles the GATT helper's discover callbacks. The notify callback does nothing, and the write
 * callback sends a fixed six-byte command through the owning activity's gattHelper.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import com.daltalix.common.http.GattHelper

// BloodPressureGattWriteListener 向血压计写数据的回调类实现
class BloodPressureGattWriteListener(private val activity: BloodPressureContainerActivity) : GattHelper.onDisConverNotifyAndWrite {
    override fun onDisConverNotify(msg: String) {
    }

    // 往设备写数据
    override fun onDisConverWrite(msg: String) {
        val args = byteArrayOf(0xFD.toByte(), 0xFD.toByte(), 0xFA.toByte(), 0x05, 0x0D, 0x0A)
        // The !! throws NullPointerException if the activity's gattHelper is null when this
        // callback runs.
        activity.gattHelper!!.writeValue(args)
    }
}

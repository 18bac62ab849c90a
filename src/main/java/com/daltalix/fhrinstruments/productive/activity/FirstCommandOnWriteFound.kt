/*
 * A GATT discovery listener that sends a fixed opening frame through the activity's GattHelper
 * once the write characteristic is found, and ignores notify discovery.
 */
package com.daltalix.fhrinstruments.productive.activity

import com.daltalix.common.http.GattHelper

class FirstCommandOnWriteFound(val receiver: ProductiveHealthGattUpdateReceiver) : GattHelper.onDisConverNotifyAndWrite {
    /**
     * Runs once the write characteristic is found, and sends the first command frame.
     */
    override fun onDisConverWrite(uuid: String) {
        //发送第一条命令

        receiver.activity.gattHelper!!.writeValue(
            byteArrayOf(
                0xFD.toByte(),
                0xFD.toByte(),
                0xFA.toByte(),
                0x05.toByte(),
                0x0D.toByte(),
                0x0A.toByte()
            )
        )

    }
    /**
     * Notify discovery needs no action here.
     */
    override fun onDisConverNotify(uuid: String) {
    }
}

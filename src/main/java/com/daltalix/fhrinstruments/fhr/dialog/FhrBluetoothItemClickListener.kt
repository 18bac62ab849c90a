/*
 * Receives the Bluetooth device the user tapped, along with its list position.
 */
package com.daltalix.fhrinstruments.fhr.dialog

import com.clj.fastble.data.BleDevice

interface FhrBluetoothItemClickListener {
    fun itemClick(order: BleDevice, position: Int)
}

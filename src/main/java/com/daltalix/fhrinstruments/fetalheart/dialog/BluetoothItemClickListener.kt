/*
 * Callback contract that hands one chosen BluetoothDevice to whatever implements itemClick.
 */
package com.daltalix.fhrinstruments.fetalheart.dialog

import android.bluetooth.BluetoothDevice

interface BluetoothItemClickListener {
    fun itemClick(order: BluetoothDevice)
}

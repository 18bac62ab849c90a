package com.daltalix.common.utils.ble

import android.bluetooth.BluetoothDevice

/**
 * Ble广播事件Bean
 */
class BleBroadcastEventBean(val type: Int? = null, val device: BluetoothDevice? = null) {

}

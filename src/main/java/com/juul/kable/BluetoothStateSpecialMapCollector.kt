/*
 * Maps each Bluetooth adapter state-change Intent to its integer state extra and passes it to the
 * downstream collector, one value per broadcast.
 */
package com.juul.kable

import android.content.Intent
import kotlinx.coroutines.flow.FlowCollector

/**
 * bluetoothState wraps its broadcast Intents in this collector; any value that is not an Intent
 * throws ClassCastException at the cast.
 */
class BluetoothStateSpecialMapCollector<T>(private val downstream: FlowCollector<Int>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Integer.MIN_VALUE marks a broadcast without the state extra.
        downstream.emit((value as Intent).getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE))
    }
}

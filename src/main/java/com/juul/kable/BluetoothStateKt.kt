/*
 * Exposes Bluetooth adapter state-change broadcasts as a shared flow of Int. Each collection wraps
 * its downstream collector in a BluetoothStateSpecialMapCollector and feeds it the broadcasts.
 * shareIn in GlobalScope lets all subscribers share one upstream receiver.
 */
package com.juul.kable

import android.content.Intent
import android.content.IntentFilter
import com.juul.tuulbox.coroutines.flow.broadcastReceiverFlow
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

private val intentFilter: IntentFilter = IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED")

public val bluetoothState: SharedFlow<Int> = broadcastReceiverFlow(intentFilter).let { broadcasts: Flow<Intent> ->
    object : Flow<Int> {
        override suspend fun collect(collector: FlowCollector<Int>) {
            broadcasts.collect(BluetoothStateSpecialMapCollector(collector))
        }
    }
}.shareIn(GlobalScope, SharingStarted.WhileSubscribed(replayExpirationMillis = 0L))

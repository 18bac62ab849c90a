/*
 * Maps a Bluetooth device to the GATT service, read-characteristic and write-characteristic UUID
 * strings by matching substrings of its advertised name. Names containing "2000S" are checked
 * first and get the fff0/fff1/fff2 set. Every other device, including one with a null name, gets
 * the ff00/ff02/ff01 set. Callers should ask for all three UUIDs with the same device, so that
 * service and characteristics come from one set.
 */
package com.daltalix.fhrinstruments.productive

import android.bluetooth.BluetoothDevice

object BleUUidTools {
    @JvmStatic
    fun getServiceUUid(device: BluetoothDevice): String {
        return if (isPostnatalCare(device)) {
            "0000fff0-0000-1000-8000-00805f9b34fb"
        } else if (isPLAB(device)) {
            "0000ff00-0000-1000-8000-00805f9b34fb"
        } else {
            "0000ff00-0000-1000-8000-00805f9b34fb"
        }
    }

    private fun isPostnatalCare(device: BluetoothDevice?): Boolean {
        // A device with no name makes the safe-call chain yield null, and comparing with true
        // turns that into false.
        return device?.name?.contains("2000S") == true
    }

    private fun isPLAB(device: BluetoothDevice?): Boolean {
        return (device?.name?.contains("LPA10") == true
                || device?.name?.contains("LPB10") == true
                || device?.name?.contains("LPB12") == true)
    }

    @JvmStatic
    fun getReadUUid(device: BluetoothDevice): String {
        return if (isPostnatalCare(device)) {
            "0000fff1-0000-1000-8000-00805f9b34fb"
        } else if (isPLAB(device)) {
            "0000ff02-0000-1000-8000-00805f9b34fb"
        } else {
            "0000ff02-0000-1000-8000-00805f9b34fb"
        }
    }

    @JvmStatic
    fun getWriteUUid(device: BluetoothDevice): String {
        return if (isPostnatalCare(device)) {
            "0000fff2-0000-1000-8000-00805f9b34fb"
        } else if (isPLAB(device)) {
            "0000ff01-0000-1000-8000-00805f9b34fb"
        } else {
            "0000ff01-0000-1000-8000-00805f9b34fb"
        }
    }
}

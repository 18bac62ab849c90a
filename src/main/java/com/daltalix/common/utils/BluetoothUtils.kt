/*
 * Answers Bluetooth and headset questions and unpairs devices. Some methods go through the cached
 * adapter behind instance, and others call getDefaultAdapter directly. isConnected calls
 * BluetoothDevice's isConnected through reflection for a MAC address. Both device-listing methods
 * pass each candidate through isConnected and keep only those that report connected.
 * disconnectDevice finds a connected device by name through getConnectedDevicesV2 and hands it to
 * disBoundDevice, which calls removeBond reflectively.
 */
package com.daltalix.common.utils

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioManager
import com.daltalix.common.utils.log.LogCommon
import java.lang.reflect.InvocationTargetException

object BluetoothUtils {
    /**
     * Filled only by the instance getter and never cleared; while it is null, every read of
     * instance asks getDefaultAdapter again.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null

    //初始化蓝牙适配器
    private val instance: BluetoothAdapter?
        private get() {
            if (null == mBluetoothAdapter) {
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            }
            return mBluetoothAdapter
        }

    //检查设备 蓝牙硬件是否OK
    fun checkBluetoothEnable(): Boolean {
        return null != instance
    }

    //判断蓝牙开关
    fun checkBluetoothStateEnable(): Boolean {
        // The !! is reached only after the first read returned non-null, and the field is never
        // reset, so the second read returns the same adapter.
        return null != instance && instance!!.isEnabled
    }

    /**
     * 耳机是否连接
     */
    fun isWiredHeadsetConnected(context: Context): Boolean {
        // Any exception from the service lookup or the cast is swallowed and reported as not
        // connected.
        try {
            val audioManager =
                context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            //有线耳机
            if (audioManager.isWiredHeadsetOn) {
                return true
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * 判断蓝牙音频设备是否连接
     */
    fun hasBluetoothAudioDevice(): Boolean {
        // getDefaultAdapter gives null on hardware without Bluetooth; the call on it then throws,
        // and the Throwable catch leaves both flags false.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        var isA2dp = false // 音乐耳机
        var isHeadset = false // 蓝牙耳机耳机
        // 判断蓝牙耳机是否连接
        try {
            // Only STATE_DISCONNECTED counts as absent, so a profile that is connecting or
            // disconnecting also yields true.
            isA2dp =
                adapter.getProfileConnectionState(BluetoothProfile.A2DP) != BluetoothProfile.STATE_DISCONNECTED
            isHeadset =
                adapter.getProfileConnectionState(BluetoothProfile.HEADSET) != BluetoothProfile.STATE_DISCONNECTED
        } catch (e: Throwable) {
        }
        return isA2dp || isHeadset
    }

    /**
     * 获取用户已配对的设备   *
     * @param bingDeviceName 设备名称
     */
    fun fetchAlReadyConnection(bingDeviceName: String) {
        // Only logs: every bonded device is printed, and a name match adds one more log line;
        // nothing is unpaired or returned.
        val bluetoothAdapter = instance ?: return
        val bondedDevices = bluetoothAdapter.bondedDevices
        if (bondedDevices.isEmpty()) return
        for (device in bondedDevices) {
            LogCommon.e(
                "HLQ",
                "---------> name " + device?.name + " address " + device?.address + " bondState " + device?.bondState + " type " + device?.type + " " + device?.uuids?.size
            )

            // A device with a null name never matches, because the argument is non-null.
            if (bingDeviceName == device?.name) {
                LogCommon.d(
                    "device blue",
                    "--------------------disBoundDevice: $bingDeviceName"
                )

            }
        }
    }

    /*
        * 获取已连接的设备名称
        */
    fun getConnectedBtDevice(): String? {
        // Returns the name of the first bonded device, in the set's iteration order, whose
        // reflective isConnected reports true. Returns null when none does or nothing is bonded.
        // Reflection errors are printed and that device is skipped.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val set = adapter.bondedDevices
        if (set != null && set.size > 0) {
            for (btDevice in set) {
                try {
                    val isConnectedMethod = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
                    isConnectedMethod.isAccessible = true
                    val isConnected = isConnectedMethod.invoke(btDevice) as Boolean
                    if (isConnected) {
                        // The device name can itself be null, so a null result does not always
                        // mean that nothing is connected.
                        return btDevice.name
                    }
                } catch (e: NoSuchMethodException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    fun disBoundDevice(bluetoothDevice: BluetoothDevice?): Boolean {
        // A null device returns false without any reflection; otherwise the result comes from
        // removeBond.
        if (bluetoothDevice == null) return false
        try {
            return removeBond(BluetoothDevice::class.java, bluetoothDevice)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }


    @Throws(Exception::class)
    fun removeBond(btClass: Class<*>, btDevice: BluetoothDevice?): Boolean {
        // getMethod finds public methods only, inherited ones included; invoking it on a null
        // btDevice throws, and every failure propagates to the caller.
        val removeBondMethod = btClass.getMethod("removeBond")
        val returnValue = removeBondMethod.invoke(btDevice) as Boolean
        return returnValue
    }

    fun isConnected(macAddress: String?): Boolean {
        // Rejects null or malformed addresses before getRemoteDevice, which throws
        // IllegalArgumentException for them; letters must be uppercase, so "00:11:22:AA:BB:CC"
        // passes and "00:11:22:aa:bb:cc" does not.
        if (!BluetoothAdapter.checkBluetoothAddress(macAddress)) {
            return false
        }
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val device = adapter.getRemoteDevice(macAddress)
        try {
            // If the reflective lookup or call fails, the device is reported as not connected.
            val isConnectedMethod = BluetoothDevice::class.java.getDeclaredMethod("isConnected")
            isConnectedMethod.isAccessible = true
            return isConnectedMethod.invoke(device) as Boolean
        } catch (e: NoSuchMethodException) {
            return false
        } catch (e: IllegalAccessException) {
            return false
        } catch (e: InvocationTargetException) {
            return false
        }
    }


    /*
        * 获取最近连接过且当前已连接的设备
        */
    fun getConnectedDevicesV1(): Set<BluetoothDevice> {
        // If the reflective call fails, the method returns before the loop runs, so the set is
        // empty.
        val connectedDevices: MutableSet<BluetoothDevice> = java.util.HashSet()
        try {
            val getMostRecentlyConnectedDevicesMethod =
                BluetoothAdapter::class.java.getDeclaredMethod("getMostRecentlyConnectedDevices")
            getMostRecentlyConnectedDevicesMethod.isAccessible = true
            val bluetoothDevices =
                getMostRecentlyConnectedDevicesMethod.invoke(BluetoothAdapter.getDefaultAdapter()) as List<BluetoothDevice>

            LogCommon.d("zbh","最近连接过的设备:")
            for (bluetoothDevice in bluetoothDevices) {
                val type = bluetoothDevice.type
                var typeInfo = "未知"
                // Codes match BluetoothDevice's DEVICE_TYPE constants: 1 is classic, 2 is LE and 3
                // is dual; any other code keeps the default label, which is used only in the log.
                when (type) {
                    1 -> typeInfo = "经典"
                    2 -> typeInfo = "BLE"
                    3 -> typeInfo = "双模"
                }
                var connectInfo = "设备未连接"
                val isConnected: Boolean = isConnected(bluetoothDevice.address)
                if (isConnected) {
                    connectInfo = "设备已连接"
                    connectedDevices.add(bluetoothDevice)
                }
                LogCommon.d("zbh","$connectInfo, address = ${bluetoothDevice.address}($typeInfo)," + " name --> ${bluetoothDevice.name}")
            }
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }
        return connectedDevices
    }

    fun disconnectDevice(context: Context, deviceName: String) {
        var connectedDevice: BluetoothDevice? = null
        // Takes the first device whose name equals deviceName exactly; with no match,
        // connectedDevice stays null and disBoundDevice returns false without acting.
        val connectedBleDevices = getConnectedDevicesV2(context)
        if (connectedBleDevices != null) {
            for (device in connectedBleDevices) {
                if (device.name == deviceName) {
                    connectedDevice = device
                    break
                }
            }
        }
        disBoundDevice(connectedDevice)
    }

    fun getConnectedDevicesV2(context: Context): Set<BluetoothDevice> {
        val connectedDevices: MutableSet<BluetoothDevice> = java.util.HashSet()
        // Merging into one HashSet means a device that is both GATT-connected and bonded is
        // checked and logged only once.
        val bluetoothSet: MutableSet<BluetoothDevice> = java.util.HashSet()
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // These are devices with an active GATT connection, not bonded ones; they still have to
        // pass isConnected below to be returned.
        val bondedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
        if (bondedDevices != null && bondedDevices.size > 0) {
            bluetoothSet.addAll(bondedDevices)
        }
        val pairedDevices = bluetoothManager.adapter.bondedDevices
        if (pairedDevices != null && pairedDevices.size > 0) {
            bluetoothSet.addAll(pairedDevices)
        }
        // Same labelling and filtering as getConnectedDevicesV1, but over the merged set; the
        // result can still be empty.
        for (bluetoothDevice in bluetoothSet) {
            val type = bluetoothDevice.type
            var typeInfo = "未知"
            when (type) {
                1 -> typeInfo = "经典"
                2 -> typeInfo = "BLE"
                3 -> typeInfo = "双模"
            }
            var connectInfo = "设备未连接"
            val isConnected: Boolean = isConnected(bluetoothDevice.address)
            if (isConnected) {
                connectInfo = "设备已连接"
                connectedDevices.add(bluetoothDevice)
            }
            LogCommon.d("zbh","$connectInfo, address = ${bluetoothDevice.address}($typeInfo)," + " name --> ${bluetoothDevice.name}")
        }
        return connectedDevices
    }

}

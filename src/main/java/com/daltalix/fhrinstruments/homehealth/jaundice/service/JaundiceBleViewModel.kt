/*
 * Scans for, connects to and talks to a jaundice meter over BLE through a DeviceManager, and
 * exposes what the device reports as MutableStateFlows. prepare() must run first: until then the
 * manager is null and every other call does nothing. The manager's state listener maps raw states
 * into bleState. When the state reaches 4, it reads device info and starts coroutines that copy
 * the device's settings and measurement flows into this view model. License read, write and clear
 * calls run in viewModelScope and report results through callbacks. release() closes the manager.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice.service

import android.app.Application
import android.bluetooth.le.ScanResult
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.daltalix.ble.core.DeviceManager
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.device.jaundicemeter.JaundiceMeter
import com.daltalix.device.jaundicemeter.models.JaundiceMeterLicense
import com.daltalix.device.jaundicemeter.models.JaundiceValue
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class JaundiceBleViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        private const val TAG = "JaundiceBleViewModel"
    }

    /**
     * Stays null until prepare(); every later use goes through ?. so calls made before prepare are
     * silently skipped.
     */
    private var bleDeviceManager: DeviceManager? = null
    /**
     * Set by startScan and cleared by stopScan and release, so scan results arriving after either
     * call are not delivered.
     */
    var onDeviceFound: ((Pair<ScanResult?, JaundiceMeter?>) -> Unit)? = null
    val jaundiceValue = MutableStateFlow<JaundiceValue?>(null)
    /**
     * Mirrors the manager's state, except a 4 to 0 transition is stored as 5.
     */
    val bleState = MutableStateFlow(0)
    val deviceSetting = MutableStateFlow<JaundiceMeter.Settings?>(null)

    /**
     * 当前的设备对象
     */
    val curDevice: JaundiceMeter?
        get() {
            // Re-read from the manager on every access, so it follows whatever device is current
            // and yields null when that device is not a JaundiceMeter.
            val device = bleDeviceManager?.device
            return if (device is JaundiceMeter) {
                device
            } else {
                null
            }
        }

    val deviceId = MutableStateFlow<String?>(null)

    /**
     * 准备资源
     */
    fun prepare() {
        // Both a JaundiceMeter and an OtherJaundiceDevice are registered, which is why the
        // found-device listener must check the concrete type.
        bleDeviceManager = DeviceManager(getApplication(), JaundiceMeter(), OtherJaundiceDevice())
        bleDeviceManager!!.setAutoConnect(false)
        bleDeviceManager!!.setOnStateChangedListener { oldState, newState ->
            Log.e(TAG, "蓝牙设备状态变更，oldState: $oldState    newState: $newState")
            // 已连接后断开时，单独标记为状态 5
            if (oldState == 4 && newState == 0) {
                // For example 4 then 0 stores 5, while 2 then 0 stores 0, so observers can tell a
                // dropped connection from plain idle.
                bleState.value = 5
            } else {
                bleState.value = newState
            }
            // Tests the mapped value, so a stored 5 never starts this work.
            if (bleState.value == 4) {
                // 获取设备信息
                initDeviceInfo()
                // 开始数据流监听
                collectFlow()
            }
        }
        bleDeviceManager!!.setOnFoundDeviceListener { device, scanResult ->
            if (device is JaundiceMeter) {
                // 找到设备
                Log.e(TAG, "OnFoundDevice，发现公司设备, 蓝牙名: ${scanResult.device?.name}  mac: ${scanResult.device?.address}")
                // The meter goes with its scan result so that connectDevice can use the pair
                // directly.
                onDeviceFound?.invoke(Pair(scanResult, device))
            } else {
                // 找到设备
                Log.e(TAG, "OnFoundDevice，发现非公司设备, 蓝牙名: ${scanResult.device?.name}  mac: ${scanResult.device?.address}")
                // A null meter marks the pair as unconnectable; connectDevice ignores it.
                onDeviceFound?.invoke(Pair(scanResult, null))
            }
        }
    }

    /**
     * 初始化设备信息
     */
    fun initDeviceInfo() {
        viewModelScope.launch {
            Log.e(TAG, "initDeviceInfo，初始化设备信息")
            try {
                curDevice?.initDeviceInfo(Calendar.getInstance())
                delay(100)
                // The deviceId is read 100 ms after initDeviceInfo returns. Any exception here is
                // printed and leaves deviceId unchanged.
                deviceId.value = curDevice?.deviceId
                Log.e(TAG, "initDeviceInfo，初始化设备信息之后，deviceId: ${deviceId.value}")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 监听各种状态
     */
    fun collectFlow() {
        viewModelScope.launch {
            // Each flow gets its own coroutine because collect suspends for as long as the flow
            // runs. If the device or flow is null, the elvis return ends that coroutine.
            curDevice?.settings?.collect {
                Log.e(TAG, "设备配置发生变化，setting: ${it.toJson()}")
                deviceSetting.value = it
            }?: return@launch
        }
        viewModelScope.launch {
            Log.e(TAG, "curDevice: $curDevice")
            curDevice?.jaundiceValue?.collect() {
                // 测量值数据
                Log.e(TAG, "收到测量值：$it")
                jaundiceValue.value = it
            } ?: return@launch
        }
        viewModelScope.launch {
            curDevice?.deviceExceptionEvent?.collect {
                // 设备数据异常
                Log.e(TAG, "设备出现异常：${it.message}")
            } ?: return@launch
        }
    }

    fun startScan(onDeviceFound: ((Pair<ScanResult?, JaundiceMeter?>) -> Unit)? = null) {
        Log.e(TAG, "startScan，开始扫描， bleDeviceManager： $bleDeviceManager")
        this.onDeviceFound = onDeviceFound
        // Auto rescan is turned off, so a scan runs only when it is started explicitly.
        bleDeviceManager?.setAutoRescan(false)
        bleDeviceManager?.startScan()
    }

    fun stopScan() {
        onDeviceFound = null
        bleDeviceManager?.let {
            it.setAutoRescan(false)
            it.setAutoConnect(false)
            // The manager is closed only in states 1 or 2. In any other state, such as 4, close is
            // not called.
            if (it.state == 1 || it.state == 2) {
                Log.e(TAG, "stopScan，停止扫描")
                it.close()
            }
        }
    }

    fun connectDevice(devicePair: Pair<ScanResult?, JaundiceMeter?>) {
        val (scanResult, deviceData) = devicePair
        Log.e(TAG, "connectDevice，连接设备，ScanResult: $scanResult   JaundiceMeter: ${deviceData?.toJson()}")
        // The connection attempt needs both halves of the pair; otherwise nothing happens.
        if (scanResult != null && deviceData != null) {
            Log.e(TAG, "connectDevice，开始连接设备，${scanResult.device?.address}")
            bleDeviceManager?.connect(deviceData, scanResult)
        }
    }

    /**
     * 读取设备的限制时间
     */
    fun readLicense(callback: ((Long?, Long?) -> Unit)?) {
        Log.e(TAG, "readLicense，读取设备限制时间")
        viewModelScope.launch {
            try {
                val begin = curDevice?.readLicense()
                // Converts each Calendar to epoch milliseconds. A null device or license yields
                // nulls on the success path too, the same as the failure path.
                val beginTime = begin?.begin?.time?.time
                val endTime = begin?.end?.time?.time
                Log.e(TAG, "readLicense，读取设备限制时间成功，begin: $beginTime    end: $endTime")
                callback?.invoke(beginTime, endTime)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "setLicense，设置设备限制时间失败")
                callback?.invoke(null, null)
            }
        }
    }

    /**
     * 设置设备使用的限制时间
     * @param callback 回调，boolean代表是否设置成功
     */
    fun setLicense(beginTime: Long, endTime: Long, callback: ((Boolean) -> Unit)? = null) {
        Log.e(TAG, "setLicense，设置设备限制时间，beginTime: $beginTime    endTime: $endTime")
        // Turns epoch milliseconds into Calendars in the default time zone, the form
        // JaundiceMeterLicense takes.
        val beginDate = Calendar.getInstance().apply {
            time = Date(beginTime)
        }
        val endDate = Calendar.getInstance().apply {
            time = Date(endTime)
        }
        val licenseTask = viewModelScope.async {
            curDevice?.setLicense(JaundiceMeterLicense(beginDate, endDate))
        }
        viewModelScope.launch {
            try {
                // Any failure in the async write is thrown here and reported as false. A null
                // curDevice skips the write yet still reports true.
                licenseTask.await()
                Log.e(TAG, "setLicense，设置设备限制时间成功")
                callback?.invoke(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "setLicense，设置设备限制时间失败")
                callback?.invoke(false)
            }
        }
    }

    /**
     * 清除设备使用的限制时间
     */
    fun clearLicense(callback: ((Boolean) -> Unit)? = null) {
        Log.e(TAG, "clearLicense，清除使用限制时间")
        // Has the same async-then-await shape as setLicense, with the same true result when no
        // device is present.
        val licenseTask = viewModelScope.async {
            curDevice?.clearLicense()
        }
        viewModelScope.launch {
            try {
                licenseTask.await()
                Log.e(TAG, "setLicense，清除使用限制时间成功")
                callback?.invoke(true)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e(TAG, "setLicense，清除使用限制时间失败")
                callback?.invoke(false)
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        onDeviceFound = null
        // The manager reference is kept after close, so later calls still reach the closed
        // instance.
        bleDeviceManager?.close()
    }
}

/*
 * Watches the device manager's state flow for the home activity and turns each state into activity
 * fields and LiveEventBus events. Each emitted state is handled in a coroutine launched on the
 * activity's lifecycleScope, so the endless error collection for a connected pelvic floor device
 * does not block later state emissions. The activity's isConnected and lastDeviceState fields
 * carry state from one emission to the next.
 */
package com.daltalix.postpartum.home

import androidx.lifecycle.lifecycleScope

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.devicelib.device.JumperDeviceManager

import kotlinx.coroutines.launch

/**
 * 设备状态监听收集器
 * - 建立 deviceManager.state / deviceExceptionEvent 的 Flow 收集循环
 * - Connected 且为 PelvicFloorDevice：设 connected=true、lastDeviceState=Connected，并收集 deviceExceptionEvent 转发到 LiveEventBus
 * - 连接中/扫描中：不处理；否则判定为断开，若此前为 Connected 则重置 lastDeviceState=Idle 并发 LiveEventBus 断开事件
 * - 使用：DeviceStateCollector(activity).run()
 */
class DeviceStateCollector(private val activity: PostPartumHomeActivity) {

    suspend fun run() {
        // If the service, its device manager or its state flow is null, this returns at once and
        // collects nothing.
        val service = activity.currentService ?: return
        val deviceManager = service.deviceManager ?: return
        val state = deviceManager.state ?: return
        // collect suspends the caller for as long as the flow keeps emitting.
        state.collect {
            LogCommon.d(">>>>>>>error", "----------deviceManager state-:${it}")
            try {
                activity.lifecycleScope.launch {
                    when {
                        // A Connected state holding any other device type falls through to the
                        // else branch and is treated as a disconnect.
                        it is JumperDeviceManager.State.Connected && it.jumperDevice is PelvicFloorDevice -> {
                            activity.isConnected = true
                            // Recording Connected here is what later lets the else branch detect
                            // the change to disconnected.
                            activity.lastDeviceState = it
                            (it.jumperDevice as PelvicFloorDevice).deviceExceptionEvent.collect { error ->
                                LogCommon.d(">>>>>>>error", "----------error:${error.message}")
                                // Each device error is reposted under this key while the inner
                                // collect keeps running in this launched coroutine.
                                LiveEventBus.get("liveevent_key_postpartumn_error", DeviceError::class.java).post(error)
                            }
                        }
                        // Connecting and Scanning leave lastDeviceState untouched, so Connected,
                        // then Connecting, then Idle still posts one disconnect when Idle arrives.
                        it is JumperDeviceManager.State.Connecting -> {

                        }
                        it is JumperDeviceManager.State.Scanning -> {
                        }
                        else -> {
                            LogCommon.d(">>>>>>>error", "----------posterror 设备断开")
                            // Only the first non-connected state after Connected posts the event,
                            // because lastDeviceState is then reset to Idle; Connected, Idle, Idle
                            // posts true once.
                            if (activity.lastDeviceState is JumperDeviceManager.State.Connected) {
                                activity.lastDeviceState = JumperDeviceManager.State.Idle
                                LiveEventBus.get<Boolean>("liveevent_key_disconnect_blue").post(true)
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }
}

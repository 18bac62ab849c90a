/*
 * Sends balloon commands to a PelvicFloorDevice. Inflate always deflates first, then inflates to
 * the given pressure, requests a status update and suspends until balloonState settles.
 */
package com.daltalix.postpartum.utils

import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.BalloonState
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.first
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 气囊操作
 * */
object Balloon {

    suspend fun inflate(
        device: PelvicFloorDevice,
        pressure: Int,
        timeout: Duration = 20.toDuration(DurationUnit.SECONDS),
    ) {
        if (!device.pressureIsSupported) throw DeviceNotSupportException()

        // 放气指令
        device.deflate()
        // 充气指令
        device.inflate(pressure)
        // 更新状态
        device.updateBalloonStatus()

        // 等待动作完成
        withTimeout(timeout) {
            // Resumes on the first state that is neither DEFLATING nor INFLATING. If no such state
            // arrives within timeout, 20 seconds by default, withTimeout throws.
            device.balloonState.first {
                it != BalloonState.DEFLATING && it != BalloonState.INFLATING
            }
        }
    }

    /***
     * 放气
     * */
    suspend fun deflate(
        device: PelvicFloorDevice,
    ) {
        // Unlike inflate, this skips an unsupported device without an error and returns without
        // waiting for the balloon state.
        if (!device.pressureIsSupported) return

        // 放气指令
        device.deflate()
        // 更新状态
        device.updateBalloonStatus()
    }
}

/*
 * Decides whether the connected pelvic-floor device may be used by checking it against the server
 * before running the caller's work. checkHospitalEquipment picks a device id through
 * getBestDeviceId and an equipment type from the Bluetooth name, queries HttpRepoPostPartum on the
 * IO dispatcher, then switches to Main. There it records the result through
 * PostPartumService.setHospitalEquipment and either runs onPassed or reports the failure and shows
 * the dialog from showInvalidDialog. All connection state is read from PostPartumService; the
 * helper keeps no state of its own.
 */
package com.daltalix.postpartum.home

import androidx.fragment.app.FragmentActivity
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.postpartum.HttpRepoPostPartum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 医院设备校验工具类
 * 封装了设备 ID 获取、API 调用及不合法情况下的全面弹窗引导断线业务。
 */
object HospitalEquipmentHelper {
    private const val TAG = "HospitalEquipmentHelper"

    /**
     * 获取最优设备 ID（设备序号）
     */
    fun getBestDeviceId(): String? {
        // The lookup order sets the priority, and the first non-blank value wins: device id, then
        // Bluetooth name, then the recorded connected id. For example, a null deviceId with a
        // named device returns the name.
        val deviceId = (PostPartumService.curService?.jumperDevice as PelvicFloorDevice?)?.deviceId?.toString()
        if (!deviceId.isNullOrBlank()) return deviceId

        val bluetoothName = PostPartumService.curService?.deviceInfo?.value?.bluetoothName
        if (!bluetoothName.isNullOrBlank()) return bluetoothName

        val curId = PostPartumService.curConnectedDeviceId
        if (!curId.isNullOrBlank()) return curId

        return null
    }

    /**
     * 根据非法场景获取对应的提示词
     * @param deviceSerial 设备序号
     * @param statusCode API返回状态码
     */
    fun getInvalidTips(deviceSerial: String?, statusCode: Int): String {
        // A blank serial falls back to getBestDeviceId, and then to an empty string, so the
        // status-1 message can start with no id.
        val id = if (!deviceSerial.isNullOrBlank()) deviceSerial else (getBestDeviceId() ?: "")
        // Only status 1 gets the message with the id prefix; every other code, including 2 or -1,
        // gets the fixed text.
        return when (statusCode) {
            1 -> "$id" + "设备未在库，无法使用，请联系工作人员"
            else -> "设备未绑定订单，请联系工作人员"
        }
    }

    /**
     * 拉起非法场景的统一弹窗：“取消”、“重试”均先断开连接，再执行对应回调
     */
    fun showInvalidDialog(
        activity: FragmentActivity,
        deviceSerial: String?,
        statusCode: Int,
        onCancel: (() -> Unit)? = null,
        onRetry: (() -> Unit)? = null
    ) {
        val tips = getInvalidTips(deviceSerial, statusCode)
        // Both buttons disconnect before calling the caller's handler, so a retry handler runs
        // against a disconnected service; with no handler passed, a button only disconnects.
        secondsTipsCommon(
            title = "温馨提示",
            leftstr = "取消",
            rightstr = "重试",
            context = activity,
            tips = tips,
            callbackleft = {
                // 取消：断开连接
                PostPartumService.curService?.disConnect()
                onCancel?.invoke()
            },
            callbackright = {
                // 重试：断开连接并执行重试回调
                PostPartumService.curService?.disConnect()
                onRetry?.invoke()
            }
        )
    }

    /**
     * 医院设备统一校验前置入口
     * @param activity Activity实例
     * @param onPassed 校验合法后回调
     * @param onFailed 校验非法或异常时回调（不带弹窗，用于处理按钮恢复等状态）
     * @param finishOnCancel 非法弹窗取消时是否执行 activity.finish() 关闭页面（针对独立打开页面的场景）
     */
    fun checkHospitalEquipment(
        activity: FragmentActivity,
        onPassed: () -> Unit,
        onFailed: ((Int) -> Unit)? = null,
        finishOnCancel: Boolean = false
    ) {
        val deviceInfo = PostPartumService.curService?.deviceInfo?.value
        val deviceName = deviceInfo?.bluetoothName
        val deviceSerial = getBestDeviceId()
        val equipmentTypeStr = PostPartumService.getEquipmentTypeIdByBluetoothName(deviceName)

        // A missing id or an unresolved type skips the server check entirely. In that case
        // onPassed runs synchronously on the calling thread, and the hospital flag keeps its
        // previous value.
        if (deviceSerial.isNullOrBlank() || equipmentTypeStr == null) {
            // 若缺少合法的序号或模式不明确，直接执行业务，保护内部自身的流程
            onPassed()
            return
        }

        // A new scope is created on each call and is not tied to the activity. The destroyed and
        // finishing checks below are what stop UI work after the page is gone.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val apiRes = HttpRepoPostPartum.productiveHealthService
                    .isUserHospitalEquipment(deviceSerial, equipmentTypeStr)
                // A null response or null data becomes 2, which is nonzero and so takes the
                // failure path.
                val status = apiRes?.data ?: 2

                withContext(Dispatchers.Main) {
                    // If the activity is gone, the flag is not updated and no callback runs.
                    if (activity.isDestroyed || activity.isFinishing) return@withContext

                    // Only 0 passes. onFailed runs before the dialog opens, and no onRetry is
                    // passed, so the retry button only disconnects.
                    if (status != 0) {
                        PostPartumService.setHospitalEquipment(false)
                        onFailed?.invoke(status)
                        showInvalidDialog(
                            activity = activity,
                            deviceSerial = deviceSerial,
                            statusCode = status,
                            onCancel = {
                                if (finishOnCancel) {
                                    // Without finishOnCancel, cancel only disconnects and leaves
                                    // the page open.
                                    activity.finish()
                                }
                            }
                        )
                    } else {
                        PostPartumService.setHospitalEquipment(true)
                        onPassed()
                    }
                }
            } catch (e: Exception) {
                // When the request throws, the hospital flag is left unchanged, no dialog is shown
                // and the device stays connected.
                LogCommon.e(TAG, "isUserHospitalEquipment error: ${e.message}")
                withContext(Dispatchers.Main) {
                    if (activity.isDestroyed || activity.isFinishing) return@withContext
                    // The toast shows the exception message or the fallback text, and onFailed
                    // receives -1 to mark this path apart from a status returned by the server.
                    toast(e.message ?: "网络连接异常，请稍后重试")
                    // 接口异常回调 onFailed，由调用端自行恢复 UI 状态
                    onFailed?.invoke(-1)
                }
            }
        }
    }
}

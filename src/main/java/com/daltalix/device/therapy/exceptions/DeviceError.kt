/*
 * Lists the error conditions the device layer can report, each pairing a fixed Chinese message
 * with an Android string resource for the same condition. The fixed text feeds toString and the
 * DeviceException message, so logs and exception text read the same in every locale.
 * getLocalizedMessage instead resolves the resource through a Context, for display in the user's
 * language. NONE stands for no error rather than a failure.
 */
package com.daltalix.device.therapy.exceptions

import android.content.Context
import com.daltalix.device.therapy.R

/**
 * message is the fixed text used by toString and DeviceException; messageRes must name a string
 * resource in this module's R class.
 */
enum class DeviceError(val message: String, val messageRes: Int) {
    NONE(message = "无异常", messageRes = R.string.device_error_none),
    CONNECTION_ABNORMAL(message = "功能板连接异常", messageRes = R.string.device_error_connection_abnormal),
    STIMULATOR_ABNORMAL(message = "电刺激升压系统异常", messageRes = R.string.device_error_stimulator_abnormal),
    LOW_BATTERY(message = "电池电量低", messageRes = R.string.device_error_low_battery),
    PARAMETER_ERROR(message = "参数错误", messageRes = R.string.device_error_parameter_error),
    NO_BATTERY(message = "未连接电池", messageRes = R.string.device_error_no_battery),
    LEAKAGE(message = "漏气", messageRes = R.string.device_error_leakage),
    PRESSURE_EXCEEDS_LIMIT(message = "压力超过极限值", messageRes = R.string.device_error_pressure_exceeds_limit),
    DEFLATION_FAIL(message = "放气失败", messageRes = R.string.device_error_deflation_fail),
    EXPIRATION_DATE_LIMIT(message = "设备授权期限结束", messageRes = R.string.device_error_expiration_date_limit),
    EXPIRATION_TREATMENT_LIMIT(message = "设备授权时长结束", messageRes = R.string.device_error_expiration_treatment_limit),
    STORAGE_ERROR(message = "内部存储异常", messageRes = R.string.device_error_storage_error),
    READ_ERROR(message = "内部读取异常", messageRes = R.string.device_error_read_error),
    LOCKED_ERROR(message = "设备已锁定", messageRes = R.string.device_error_locked_error),
    BLE_LOCK_ERROR(message = "蓝牙控制或解锁失败", messageRes = R.string.device_error_ble_lock_error),
    CHARGING_ABNORMAL(message = "充电异常", messageRes = R.string.device_error_charging_abnormal),
    DEVICE_SHUTDOWN(message = "设备关机", messageRes = R.string.device_error_device_shutdown),
    NO_LOAD(message = "电极脱落", messageRes = R.string.device_error_no_load),
    LOAD_SHORT(message = "电极短路", messageRes = R.string.device_error_load_short),
    NO_CONNECTION(message = "内部连接异常", messageRes = R.string.device_error_no_connection),
    INVALID_COMMAND(message = "非法命令", messageRes = R.string.device_error_invalid_command),
    CHARGING_SHUTDOWN(message = "充电中", messageRes = R.string.device_error_charging_shutdown),
    UNKNOWN(message = "未知异常", messageRes = R.string.device_error_unknown);

    /**
     * Returns the fixed message instead of the constant name, so string templates and logs show
     * the text rather than, for example, LOW_BATTERY.
     */
    override fun toString(): String {
        return message
    }

    /**
     * Looks up the resource in the given Context, so the text follows that Context's locale and
     * configuration.
     */
    fun getLocalizedMessage(context: Context): String {
        return context.getString(messageRes)
    }
}

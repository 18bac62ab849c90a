/*
 * Lists the jaundice meter's error conditions, each paired with a readable message.
 */
package com.daltalix.device.jaundicemeter.models

enum class DeviceError(val message: String) {
    /// 无异常
    NONE("无异常"),

    /// 电池电量低
    LOW_BATTERY("电池电量低"),

    /// 参数错误
    PARAMETER_ERROR("参数错误"),

    /// 存储异常
    STORAGE_ERROR("存储异常"),

    /// 读取异常
    READ_ERROR("读取异常"),

    /// 充电异常
    CHARGING_ABNORMAL("充电异常"),

    /// 设备关机
    DEVICE_SHUTDOWN("设备关机"),

    /// 命令错误，暂不支持该命令
    INVALID_COMMAND("命令错误，暂不支持该命令"),

    /// 测量异常，测量值大于25mg/dL
    ABNORMAL_MEASUREMENT("测量异常，测量值大于25mg/dL"),

    /// 未知异常
    UNKNOWN("未知异常");

    /**
     * Returns the message text rather than the constant name, so printing an error shows its
     * description.
     */
    override fun toString(): String {
        return message
    }
}

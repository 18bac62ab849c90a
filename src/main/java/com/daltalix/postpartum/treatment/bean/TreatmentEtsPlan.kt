package com.daltalix.postpartum.treatment.bean

/**
 * Documented ranges are not enforced here, so callers must keep values within them. Units are
 * mixed: waveform, frequency and pulse fields are milliseconds, while rise, fall, work, stop and
 * trigger times are seconds.
 */
data class TreatmentEtsPlan(
    /**
     * 触发肌电 - 波形类型
     *
     * 枚举值：
     * 1 - 连续波
     * 2 - 间歇波
     * 3 - 疏密波
     * 4 - 调制波
     */
    val waveformType: Int,

    /**
     * 触发肌电 - 调制波 - 慢周期（单位：毫秒）
     *
     * 范围值：2000-10000，步进：100
     */
    val waveformParam1: Int,

    /**
     * 触发肌电 - 调制波 - 开关时间（单位：毫秒）
     *
     * 范围值：100（0.1秒），2000（2秒），步进：100
     */
    val waveformParam2: Int,

    /**
     * 触发肌电 - 工作频率（单位：毫秒）
     *
     * 范围值：100-30000，步进：10
     */
    val workFre: Int,

    /**
     * 触发肌电 - 工作脉宽（单位：毫秒）
     *
     * 范围值：10-300，步进：10
     */
    val workPulse: Int,

    /**
     * 触发肌电 - 上升时间（单位：秒）
     */
    val riseTime: Float,

    /**
     * 触发肌电 - 下降时间（单位：秒）
     */
    val rstTime: Float,

    /**
     * 工作时间（单位：秒）
     */
    val workTime: Int,

    /**
     * 停止时间（单位：秒）
     */
    val sleepTime: Int,

    /**
     * 触发肌电 - 触发方式
     */
    val triggerMode: EtsTriggerMode,

    /**
     * 触发肌电 - 控制方式
     */
    val controlMode: EtsControlMode,

    /**
     * 触发肌电 - 诱发阈值
     *
     * 范围值：0~100，步进：1
     */
    val thresholdValue: Int,

    /**
     * 触发肌电 - 阈值触发保持时长（单位：秒）
     *
     * 范围值：0~100，步进：1
     */
    val triggerTime: Int,
)

/*
 * Abstract base for a fetal monitor device whose constructor flags say which features it supports.
 * Subclasses supply the device commands and the handling of raw bytes passed to onReceived.
 * onResult is a settable FetalData callback, and isRecord is a plain flag that nothing here
 * changes.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins.characteristic

import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalData
import com.daltalix.kmp.overseas.deviceinfo.characteristic.JumperFetalDoppler

/**
 * 胎动记录仪特征
 * */
abstract class JumperFetalSetting(
    override val isTwins: Boolean = false,
    override val isWakeUpSupported: Boolean = false,
    override val isTocoSupported: Boolean = true,
    override val isAfmSupported: Boolean = true,
    override val isTocoResetSupported: Boolean = true,
) : JumperFetalDoppler {

    /**
     * 设置唤醒胎儿
     * */
    abstract fun setTheFetusWakesUp()

    /**
     * 宫缩归零
     */
    abstract fun setTocoReset()
    /**
     * Takes raw bytes from the device; each subclass decides how to decode them.
     */
    abstract fun onReceived(data: ByteArray)

    /**
     * Stays null until a listener is assigned, so callers must use a safe call.
     */
    var onResult: ((FetalData) -> Unit)? = null
    /**
     * 是否正在记录
     */
    var isRecord: Boolean = false
    /**
     * 开始记录
     */
    abstract fun recordStart()
    /**
     * 停止记录
     */
    abstract fun recordStop()


}

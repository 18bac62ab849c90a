package com.daltalix.kmp.overseas.deviceinfo.characteristic

/**
 * Read-only capability flags; each implementation decides every value.
 */
interface JumperFetalDoppler {
    /** 是否双宝设备 */
    val isTwins: Boolean
    /** 是否播放声音 */
    val isPlaySound: Boolean
    /** 是否支持 Toco 功能 */
    val isTocoSupported: Boolean
    /** 是否支持 Toco 重置功能 */
    val isTocoResetSupported: Boolean
    /** 是否支持 AFM 功能 */
    val isAfmSupported: Boolean
    /** 是否支持休眠唤醒 */
    val isWakeUpSupported: Boolean
}

package com.daltalix.kmp.lib.eventtracking.log

/**
 * EventTracking 框架内部日志抽象。
 *
 * 未注入自定义实现时，由 [PlatformTrackingLogger] 输出到平台原生日志（Android Logcat）。
 */
interface TrackingLogger {
    /** 调试诊断。 */
    fun debug(message: String)

    /** 警告：可恢复的边界情况。 */
    fun warn(message: String)

    /** 错误：异常路径。 */
    fun error(message: String, throwable: Throwable? = null)
}

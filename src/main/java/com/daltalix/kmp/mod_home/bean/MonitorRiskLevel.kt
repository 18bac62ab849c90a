package com.daltalix.kmp.mod_home.bean

/**
 * No explicit codes; ordinal follows declaration order, so UNKNOWN is last.
 */
enum class MonitorRiskLevel {
    /** 正常 */
    NORMAL,

    /** 需注意 */
    ATTENTION,

    /** 异常 */
    ABNORMAL,

    /** 未知 */
    UNKNOWN
}

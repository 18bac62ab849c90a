/*
 * Defines whether triggering fires above or below the threshold, and maps integer codes to it.
 */
package com.daltalix.postpartum.treatment.bean

/**
 * 触发肌电 - 触发方式
 */
enum class EtsTriggerMode {
    /** 大于阈值 */
    ABOVE_THRESHOLD,

    /** 小于阈值 */
    BELOW_THRESHOLD;

    companion object {
        /**
         * Code 2 gives BELOW_THRESHOLD; null and every other code give ABOVE_THRESHOLD.
         */
        fun parse(type: Int?): EtsTriggerMode {
            return when (type) {
                2 -> {
                    BELOW_THRESHOLD
                }

                1 -> {
                    ABOVE_THRESHOLD
                }

                else -> {
                    // 默认值
                    ABOVE_THRESHOLD
                }
            }
        }
    }
}

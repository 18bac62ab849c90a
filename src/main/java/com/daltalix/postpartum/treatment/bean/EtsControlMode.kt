/*
 * Defines the two threshold control modes and maps an integer code to one of them.
 */
package com.daltalix.postpartum.treatment.bean

/**
 * 触发肌电 - 控制方式
 */
enum class EtsControlMode {
    /**
     * 自动阈值：适用于普通用户
     */
    AUTOMATIC_THRESHOLD,

    /**
     * 手动阈值：根据单人信号数据，计算得到阈值，适用于特殊用户
     */
    MANUAL_THRESHOLD;

    companion object {
        /**
         * Code 2 gives MANUAL_THRESHOLD; 1, null or any other value gives AUTOMATIC_THRESHOLD, so
         * parsing never fails.
         */
        fun parse(type: Int?): EtsControlMode {
            return when (type) {
                2 -> {
                    MANUAL_THRESHOLD
                }

                1 -> {
                    AUTOMATIC_THRESHOLD
                }

                else -> {
                    // 默认值
                    AUTOMATIC_THRESHOLD
                }
            }
        }
    }
}

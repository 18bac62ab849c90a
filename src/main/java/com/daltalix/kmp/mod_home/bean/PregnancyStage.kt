/*
 * Maps integer stage codes to pregnancy stages, decoding nullable codes through fromValue.
 */
package com.daltalix.kmp.mod_home.bean

/**
 * 孕期阶段枚举
 */
enum class PregnancyStage(val value: Int) {
    /**
     * 孕期
     */
    PREGNANT(0),

    /**
     * 产后
     */
    POSTPARTUM(1),

    /**
     * 备孕/非孕期
     */
    NOT_PREGNANT(4),

    /**
     * 未完善信息
     */
    NOT_COMPLETE(-1),
    
    /**
     * 未知
     */
    UNKNOWN(-2);

    companion object {
        /**
         * 根据值获取枚举，无法识别的值返回 NOT_COMPLETE
         */
        fun fromValue(value: Int?): PregnancyStage {
            // Only 0, 1 and 4 match; null, -1, -2 and any other code fall to NOT_COMPLETE, so
            // UNKNOWN is never produced here.
            return when (value) {
                0 -> PREGNANT
                1 -> POSTPARTUM
                4 -> NOT_PREGNANT
                else -> NOT_COMPLETE
            }
        }
    }
}

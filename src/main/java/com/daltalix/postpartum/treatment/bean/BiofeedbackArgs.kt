/*
 * Holds the biofeedback settings; only baseline is a var, so it alone can change after creation.
 */
package com.daltalix.postpartum.treatment.bean

data class BiofeedbackArgs(
    /** 基线（单位   uv） */
    var baseline: Float = 0f,
    /**
     * 信号阈值
     * 最小值：0
     * 最大值：100
     */
    val maxStrength: Float = 100f,

    val inputType: ChannelInputType = ChannelInputType.Electromyography,
)

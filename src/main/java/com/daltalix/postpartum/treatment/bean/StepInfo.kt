/*
 * Describes one plan step; subPlanType holds a raw integer, not an enum.
 */
package com.daltalix.postpartum.treatment.bean

data class StepInfo(
    val id: String,
    /**
     * 设置时长（单位：秒）
     */
    val duration: Int,
    val subPlanCode: String,
    val subPlanName: String,
    val subPlanType: Int
)

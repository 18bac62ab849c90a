package com.daltalix.postpartum.bean

/**
 * 电刺激方案（自定义调整）
 */
data class GPlanCustomStimulation(
    /**
     * 基础电刺激方案id
     */
    var basePlanId: String? = null,
    /**
     * 名称
     */
    var name: String? = null,
    /**
     * 简介
     */
    var introduction: String? = null,
    /**
     * 升时时间
     */
    var riseTime: Int? = null,
    /**
     * 工作时间
     */
    var workTime: Int? = null,
    /**
     * 降时时间
     */
    var descentTime: Int? = null,
    /**
     * 休息时间
     */
    var sleepTime: Int? = null,
    /**
     * 刺激频率
     */
    var stimulusFrequency: Int? = null,
    /**
     * 脉宽
     */
    var pulseWide: Int? = null,
    /**
     * 编号
     */
    var id: String? = null,
    /**
     * 方案图片
     */
    var imageUrl: String? = null,
    /**
     * 状态
     */
    var deleteFlag: Int? = null,
)

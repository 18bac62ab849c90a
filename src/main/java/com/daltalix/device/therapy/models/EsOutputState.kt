package com.daltalix.device.therapy.models

/**
 * ES 工作状态
 */
enum class EsOutputState {
    /**
     * Default outputState of EsStatus, so a new status reads as resting.
     */
    REST,   // 休息
    OUTPUT, // 输出（激活）
}

package com.daltalix.postpartum.treatment.bean

/**
 * 通道输入类型
 */
enum class ChannelInputType {
    /** 无输入 */
    None,
    /** 肌电 */
    Electromyography,
    /** 压力 */
    Pressure,
}

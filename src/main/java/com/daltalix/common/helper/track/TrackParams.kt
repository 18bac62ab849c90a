package com.daltalix.common.helper.track

/**
 * 埋点参数模型的统一接口：由实现方把参数转成 k-v。
 */
interface TrackParams {
    /** 转成埋点用的 k-v。 */
    fun toMap(): Map<String, Any>
}

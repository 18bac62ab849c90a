/*
 * Exposes a home click's module and action as a tracking property map.
 */
package com.daltalix.common.helper.track.params

import com.daltalix.common.helper.track.TrackParams

/**
 * 首页点击参数
 */
data class HomeClickParams(
    val module: String,
    val action: String
) : TrackParams {
    override fun toMap(): Map<String, Any> {
        // Both keys are always present.
        return mapOf(
            "module" to module,
            "action" to action
        )
    }
}

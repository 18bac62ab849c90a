/*
 * Builds the tracking property map for an auth click event.
 */
package com.daltalix.common.helper.track.params

import com.daltalix.common.helper.track.TrackParams

/**
 * 认证点击参数
 */
data class AuthClickParams(
    val action: String,
    val method: String? = null
) : TrackParams {
    override fun toMap(): Map<String, Any> = buildMap {
        put("action", action)
        // A null method is left out of the map, never stored as null.
        method?.let { put("method", it) }
    }
}

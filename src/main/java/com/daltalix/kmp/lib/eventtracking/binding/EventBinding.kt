package com.daltalix.kmp.lib.eventtracking.binding

/**
 * 绑定目标：厂商事件名 + 要注入的固定参数。
 *
 * @property vendorEventName
 *   厂商侧事件名。
 * @property fixedParams
 *   该绑定固定要带的参数，在绑定声明时填好，门面只负责透传。
 * @property paramNameMap
 *   在透传前将标准的 Key 重命名，适应不同厂商的 API。
 */
data class EventBinding(
    val vendorEventName: String,
    val fixedParams: Map<String, String> = emptyMap(),
    val paramNameMap: Map<String, String> = emptyMap()
) {
    /**
     * 按 [paramNameMap] 重命名参数名；未映射的参数名保持不变。
     */
    fun translateParams(params: Map<String, String>): Map<String, String> {
        // Returns the same map instance when there is nothing to rename.
        if (paramNameMap.isEmpty()) return params
        // If a rename collides with an existing key, the later entry wins, e.g. {a→b} on {a=1,
        // b=2} gives {b=2}.
        return params.mapKeys { (key, _) -> paramNameMap[key] ?: key }
    }
}

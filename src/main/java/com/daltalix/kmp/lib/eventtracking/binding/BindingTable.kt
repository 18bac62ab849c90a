/*
 * Looks up event bindings by semantic key string and checks the whole map. missingKeys lists
 * expected keys that have no binding. duplicateOutputGroups finds keys that would send the same
 * event name with the same parameters.
 */
package com.daltalix.kmp.lib.eventtracking.binding

/**
 * 绑定表：把 [TrackEventKey.key]（语义键）映射到 [EventBinding]（厂商事件名 + 固定参数）。
 *
 *  1) 按 [TrackEventKey.key] 精确查询；
 *  2) 对外导出 [keys]，便于校验“是否所有 key 都有绑定”；
 *  3) 提供 [missingKeys]，可在启动期 fail-fast，而不是等到触发时才发现没配置。
 */
class BindingTable(
    private val map: Map<String, EventBinding>,
) {
    /** 绑定条目数量。 */
    val size: Int get() = map.size

    /** 所有已绑定的语义键。 */
    val keys: Set<String> get() = map.keys

    /** 精确查询；未命中返回 null。 */
    fun resolve(key: TrackEventKey): EventBinding? = map[key.key]

    /** 按语义键字符串查询。 */
    fun resolve(key: String): EventBinding? = map[key]

    /**
     * 对比一组“应绑定的 key”，返回未绑定项。
     */
    fun missingKeys(all: Collection<TrackEventKey>): List<TrackEventKey> =
        all.filter { it.key !in map }

    /**
     * 找出输出完全相同（厂商事件名 + 固定参数 + 运行时参数）的语义键分组。
     */
    fun duplicateOutputGroups(
        keyLookup: ((String) -> TrackEventKey?)? = null,
    ): List<List<String>> {
        // The linked map keeps the order in which each signature first appears, so groups come out
        // in the map's iteration order.
        val groups = linkedMapOf<String, MutableList<String>>()
        map.forEach { (keyId, binding) ->
            val parts = mutableListOf(binding.vendorEventName)
            // Runtime parameters from the lookup replace fixed parameters that have the same name.
            val runtimeParameters = keyLookup?.invoke(keyId)?.runtimeParameters
            val effectiveParams = LinkedHashMap(binding.fixedParams).apply {
                if (runtimeParameters != null) putAll(runtimeParameters)
            }
            // Sorting the names makes the signature ignore insertion order. For example, event
            // click with {b=2, a=1} becomes "click|a=1|b=2".
            effectiveParams.keys.sorted().forEach { k ->
                parts += "$k=${effectiveParams[k]}"
            }
            val signature = parts.joinToString(separator = "|")
            groups.getOrPut(signature) { mutableListOf() }.add(keyId)
        }
        // Only signatures shared by two or more keys are returned.
        return groups.values.filter { it.size > 1 }.map { it.toList() }
    }
}

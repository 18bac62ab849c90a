/*
 * Gathers bindings in insertion order through bind calls, checking each one before storing it.
 * build then hands the collected map to a BindingTable.
 */
package com.daltalix.kmp.lib.eventtracking.binding

/**
 * DSL builder：让绑定写法一行一条。
 *
 * 使用示例：
 * ```
 * bindings {
 *     bind(SomeKey.A, "some_event")
 *     bind(SomeKey.B, "some_event", "element_id" to "account_guide")
 * }
 * ```
 */
class BindingTableBuilder {
    private val map = LinkedHashMap<String, EventBinding>()

    /**
     * 绑定一条语义键到厂商事件名。
     *
     * @param key          语义键
     * @param vendorEventName  厂商事件名
     * @param fixedParams  厂商侧固定参数，以 pair 形式传入，空白值会被丢弃
     *                     （例如 `"element_id" to "account_guide"`）
     */
    fun bind(
        key: TrackEventKey,
        vendorEventName: String,
        vararg fixedParams: Pair<String, String>,
    ) {
        // The pairs become a map, so a repeated parameter name keeps its last value. This form
        // never renames parameters.
        bind(key, vendorEventName, fixedParams.toMap(), emptyMap())
    }

    fun bind(
        key: TrackEventKey,
        vendorEventName: String,
        fixedParams: Map<String, String>,
        paramNameMap: Map<String, String> = emptyMap(),
    ) {
        // A blank key or event name throws IllegalArgumentException. Binding the same key a second
        // time throws IllegalStateException instead of overwriting it.
        require(key.key.isNotBlank()) { "语义键不得为空" }
        require(vendorEventName.isNotBlank()) { "厂商事件名不得为空：${key.key}" }
        check(key.key !in map) { "语义键被重复绑定：${key.key}" }

        // 过滤掉值为 null 的固定参数
        val merged = LinkedHashMap<String, String>()
        fixedParams.forEach { (k, v) -> if (v != null) merged[k] = v }
        if (merged.isNotEmpty()) {
            val clean = LinkedHashMap<String, String>()
            merged.forEach { (k, v) -> clean[k] = v }
            merged.clear()
            merged.putAll(clean)
        }

        // 最终清理：丢弃空白值
        val finalParams = LinkedHashMap<String, String>()
        // Fixed parameters whose values are blank are dropped. For example, "element_id" to " " is
        // left out of the stored binding.
        merged.forEach { (k, v) -> if (v.isNotBlank()) finalParams[k] = v }

        map[key.key] = EventBinding(
            vendorEventName = vendorEventName,
            fixedParams = finalParams,
            paramNameMap = paramNameMap,
        )
    }

    internal fun build(): BindingTable = BindingTable(map)
}

/*
 * Checks vendor event names against TrackingLimits and turns raw parameter maps into trimmed,
 * bounded string maps. Problems come back as text rather than exceptions. validateEventName and
 * sanitize do not depend on each other, and both read their bounds from the same TrackingLimits.
 */
package com.daltalix.kmp.lib.eventtracking.internal

import com.daltalix.kmp.lib.eventtracking.config.TrackingLimits

/**
 * 事件名校验与参数净化。
 *
 * 超限不抛异常、不静默：
 * - 事件名空/超长 → 返回错误描述，由调用方决定如何处理
 * - 参数超长 → 截断并在 [Result.warnings] 给出警告条目
 * - 参数数量/空键 → 丢弃并警告
 */
internal object EventSanitizer {

    data class Result(
        /** 净化后的参数 */
        val params: Map<String, String>,
        /** 违规/截断描述 */
        val warnings: List<String>,
    ) {
        val hasWarnings get() = warnings.isNotEmpty()
    }

    /**
     * 校验厂商事件名。
     * @return null 表示合法；非 null 为错误描述
     */
    fun validateEventName(name: String, limits: TrackingLimits): String? = when {
        // isBlank also rejects whitespace-only names, but the length check below measures the
        // untrimmed name.
        name.isBlank() -> "厂商事件名为空"
        name.length > limits.maxEventNameLength ->
            "厂商事件名超长(${name.length}>${limits.maxEventNameLength})"
        else -> null
    }

    /**
     * 净化上报参数：trim 键值、过滤空键、截断超长值、限制参数个数。
     * 非法项一律弃之并给警告，绝不抛异常。
     */
    fun sanitize(raw: Map<String, String?>, limits: TrackingLimits): Result {
        val warnings = mutableListOf<String>()
        // Insertion order follows the input map's iteration order, so that order decides which
        // parameters survive the count cap.
        val out = LinkedHashMap<String, String>(raw.size)

        for ((rawKey, rawValue) in raw) {
            // The check runs before each entry is examined. With maxParamCount 2 and three valid
            // entries, the third adds one warning and stops the loop. Exactly two entries produce
            // no warning.
            if (out.size >= limits.maxParamCount) {
                warnings += "参数个数超过上限(${limits.maxParamCount})，后续参数被丢弃"
                break
            }
            val key = rawKey.trim()
            when {
                key.isEmpty() -> {
                    warnings += "参数键为空，已剔除"
                    continue
                }
                key.length > limits.maxParamKeyLength -> {
                    warnings += "参数键超长(${key.length}>${limits.maxParamKeyLength})，已剔除: ${key.take(32)}…"
                    continue
                }
            }
            val value = rawValue?.trim()
            // Null, empty or whitespace-only values are dropped without a warning.
            if (value.isNullOrEmpty()) {
                // 空值参数静默跳过，不算告警
                continue
            }
            val finalValue = if (value.length > limits.maxParamValueLength) {
                warnings += "参数值超长(${value.length}>${limits.maxParamValueLength})，已截断: $key"
                // For example, with a limit of 5, "abcdefg" becomes "abcde".
                value.take(limits.maxParamValueLength)
            } else value
            // Two raw keys that trim to the same key collide here: the later value replaces the
            // earlier one without a warning.
            out[key] = finalValue
        }
        return Result(out, warnings)
    }
}

/*
 * TrackEventKey carries an event key plus two parameter maps: catalog parameters, set at
 * construction through semanticKey or merged in by withCatalogParams, and business parameters
 * appended by with. Both builders return a new instance, skip null or blank values, and let a
 * later value replace an earlier one under the same name. runtimeParameters merges the two maps.
 * Equality and hashing use only key.
 */
@file:JvmName("TrackEventKeyKt")

package com.daltalix.kmp.lib.eventtracking.binding

/**
 * 语义事件键。
 *
 * 目录参数由构造注入；[with] 追加的业务参数运行时合入。
 */
class TrackEventKey(
    val key: String,
    val doc: String = "",
    val owner: String = "",
    val module: String = "",
    internal val catalogParams: Map<String, String> = emptyMap(),
    internal val businessParams: Map<String, String> = emptyMap(),
) {
    /** 运行时追加的业务参数；null/blank 值被过滤 */
    fun with(vararg params: Pair<String, String?>): TrackEventKey = TrackEventKey(
        key = key,
        doc = doc,
        owner = owner,
        module = module,
        catalogParams = catalogParams,
        businessParams = buildMap {
            putAll(businessParams)
            // A null or blank value is skipped, so it never clears an entry of that name already
            // present.
            params.forEach { (k, v) ->
                val value = v?.takeIf { it.isNotBlank() }
                if (value != null) put(k, value)
            }
        },
    )

    /** 将目录参数合入键；null/blank 值被过滤。 */
    internal fun withCatalogParams(params: Map<String, String?>): TrackEventKey = TrackEventKey(
        key = key,
        doc = doc,
        owner = owner,
        module = module,
        catalogParams = buildMap {
            putAll(catalogParams)
            params.forEach { (k, v) ->
                val value = v?.takeIf { it.isNotBlank() }
                if (value != null) put(k, value)
            }
        },
        businessParams = businessParams,
    )

    /**
     * Business values win on a name clash: catalog {from=a} with business {from=b} yields
     * {from=b}.
     */
    val runtimeParameters: Map<String, String> get() =
        buildMap {
            putAll(catalogParams)
            putAll(businessParams)
        }

    override fun toString(): String = "TrackEventKey($key)"
    /**
     * Copies made by with or withCatalogParams stay equal to the original, so they share one entry
     * as map keys.
     */
    override fun equals(other: Any?): Boolean = other is TrackEventKey && other.key == key
    override fun hashCode(): Int = key.hashCode()
}

/** 语义键构造。 */
fun semanticKey(
    key: String,
    doc: String = "",
    owner: String = "",
    module: String = "",
    runtimeParams: Map<String, String> = emptyMap(),
): TrackEventKey = TrackEventKey(
    key = key,
    doc = doc,
    owner = owner,
    module = module,
    catalogParams = runtimeParams,
)

package com.daltalix.kmp.mod_global_search.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Builds a row key by passing index and items[index] to the key function and returning its result
 * unchanged.
 */
class AllResultViewKnowledgeKey(private val key:Function2<Int, Any?, Any>, private val items: List<*>):Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}

package com.daltalix.kmp.mod_global_search.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The tool row key is key applied to index and items[index], so equal inputs give keys only as
 * stable as key makes them.
 */
class AllResultViewToolKey(private val key:Function2<Int, Any?, Any>, private val items: List<*>):Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}

package com.daltalix.kmp.mod_global_search.ui

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * Produces a service-package row key from index and items[index] through key, returning whatever
 * key yields.
 */
class AllResultViewServicePackageKey(private val key:Function2<Int, Any?, Any>, private val items: List<*>):Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}

/*
 * Returns null as content type for each service-package row after reading items[index], which
 * throws when out of range.
 */
package com.daltalix.kmp.mod_global_search.ui

import kotlin.jvm.functions.Function1

class AllResultViewServicePackageType(private val  items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

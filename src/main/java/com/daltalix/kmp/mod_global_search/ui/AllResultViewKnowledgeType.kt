/*
 * Every knowledge row gets a null content type; reading items[index] still throws for an
 * out-of-range index.
 */
package com.daltalix.kmp.mod_global_search.ui

import kotlin.jvm.functions.Function1

class AllResultViewKnowledgeType(private val items: List<*>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}

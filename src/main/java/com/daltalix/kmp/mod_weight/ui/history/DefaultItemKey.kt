/*
 * A key function that returns null for every item.
 */
package com.daltalix.kmp.mod_weight.ui.history

object DefaultItemKey : Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = null
}

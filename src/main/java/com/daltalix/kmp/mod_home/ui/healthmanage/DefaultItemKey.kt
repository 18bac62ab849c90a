/*
 * Item key function that returns null for every item it is given.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

internal object DefaultItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}

/*
 * An index function that returns null for every position, whatever the index.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

private object NullKeyFunction : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return null
    }
}

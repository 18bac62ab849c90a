/*
 * Key function that ignores its argument and always returns null.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

private object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}

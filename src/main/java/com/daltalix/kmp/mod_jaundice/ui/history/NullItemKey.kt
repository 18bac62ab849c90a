package com.daltalix.kmp.mod_jaundice.ui.history

/**
 * LazyColumn items 的默认 key：始终返回 null。
 */
object NullItemKey : (Any?) -> Any? {
    /**
     * A null key makes LazyColumn fall back to position-based keys.
     */
    override fun invoke(item: Any?): Any? = null
}

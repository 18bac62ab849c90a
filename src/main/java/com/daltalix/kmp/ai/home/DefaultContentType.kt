package com.daltalix.kmp.ai.home

// Used when no content type is given: every item gets the null type.
object DefaultContentType : (Any?) -> Nothing? {
    /**
     * Returning null for every item puts all items in one reuse group.
     */
    override fun invoke(item: Any?): Nothing? = null
}

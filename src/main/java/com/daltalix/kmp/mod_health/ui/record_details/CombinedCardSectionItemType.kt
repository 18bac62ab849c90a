package com.daltalix.kmp.mod_health.ui.record_details

internal class CombinedCardSectionItemType(
    private val items: List<Any>
) : (Int) -> Any? {
    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        items[index]
        // Returning null gives every item the same content type, so any slot can be reused.
        return null
    }
}

package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageKey17(
    private val key: (item: KnowledgeUiBean?) -> Any,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any {
    /**
     * Keys must be unique across items, or the lazy grid throws.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageKey21(
    private val key: (item: KnowledgeUiBean?) -> Any,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any {
    /**
     * The key lambda must return distinct keys for distinct items, even nulls.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

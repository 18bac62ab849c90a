package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageKey5(
    private val key: (item: KnowledgeUiBean?) -> Any,
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any {
    /**
     * Duplicate keys from this lambda make the lazy grid throw.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

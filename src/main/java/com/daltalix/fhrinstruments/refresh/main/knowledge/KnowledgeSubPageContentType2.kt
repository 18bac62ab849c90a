package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageContentType2(
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is discarded; it only enforces that the index is in range.
        items[index]
        // Items carry no content type.
        return null
    }
}

package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageContentType22(
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read is discarded; an out-of-range index still throws here.
        items[index]
        // Items carry no content type.
        return null
    }
}

package com.daltalix.fhrinstruments.refresh.main.knowledge

class KnowledgeSubPageContentType18(
    private val items: List<KnowledgeUiBean?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The unused read still throws on an index outside items.
        items[index]
        // Items carry no content type.
        return null
    }
}

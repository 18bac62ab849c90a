/*
 * Maps a grid index to a content type; each in-range index gives null, so cells are not told apart
 * by type.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageContentType18(
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Items carry no content type.
        return null
    }
}

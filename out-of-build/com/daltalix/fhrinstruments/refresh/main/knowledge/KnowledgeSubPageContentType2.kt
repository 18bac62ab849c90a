/*
 * Maps a grid index to a content type; every in-range index yields null, so no cell carries a
 * type.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageContentType2(
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        // Items carry no content type.
        return null
    }
}

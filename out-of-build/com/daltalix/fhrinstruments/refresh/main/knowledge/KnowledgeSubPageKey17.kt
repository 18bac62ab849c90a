/*
 * Gives each grid index its key by passing that list entry, null included, to the supplied key
 * function.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageKey17(
    private val key: (item: KnowledgeViewUiBean?) -> Any,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

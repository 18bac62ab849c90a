/*
 * Gives each grid index its key by applying the supplied key function to that list entry, even a
 * null one.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageKey5(
    private val key: (item: KnowledgeViewUiBean?) -> Any,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

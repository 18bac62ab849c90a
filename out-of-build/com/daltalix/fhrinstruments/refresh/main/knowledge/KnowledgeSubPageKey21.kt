/*
 * Turns a grid index into a key by handing its list entry, which may be null, to the key function.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageKey21(
    private val key: (item: KnowledgeViewUiBean?) -> Any,
    private val items: List<KnowledgeViewUiBean?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}

/*
 * Turns an index into a grid key by calling key with that index and the entry of items there; the
 * index must lie within items.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageIndexedKey9(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<KnowledgeViewUiBean>
) {
    operator fun invoke(index: Int): Any = key(index, items[index])
}

/*
 * Turns an index into a grid key by passing only the KnowledgeExpertUiBean at that index to key,
 * so the index itself plays no part in the key.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeExpertUiBean

class KnowledgeSubPageItemKey(
    private val key: (Any) -> Any,
    private val items: List<KnowledgeExpertUiBean>
) {
    operator fun invoke(index: Int): Any = key(items[index])
}

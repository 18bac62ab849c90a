/*
 * Gives a null content type for every index within items; an index outside items throws before
 * anything is returned.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

import com.daltalix.fhrinstruments.refresh.main.knowledge.model.uibean.KnowledgeViewUiBean

class KnowledgeSubPageIndexedType6(private val items: List<KnowledgeViewUiBean>) {
    operator fun invoke(
        index: Int
    ): Any? {
        items[index]
        return null
    }
}

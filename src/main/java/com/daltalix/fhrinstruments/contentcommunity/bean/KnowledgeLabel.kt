/*
 * Holds a named label whose nullable select flag starts false, not null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class KnowledgeLabel(
    var name: String? =null,
    var id: String? =null,
    var select: Boolean? =false,
)

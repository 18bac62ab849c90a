/*
 * Holds one knowledge entry's display data; all fields are nullable and default to null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class KnowledgeContentItem(
    var name: String? =null,
    var id: String? =null,
    var labelName: String? =null,
    var imageUrl: String? =null,
    var createTimeStr: String? =null,
    var newFlag: Boolean? =null,
)

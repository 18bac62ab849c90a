/*
 * Groups knowledge items under one category; every field defaults to null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class KnowledgeContent(
    var categoryId: String? = null,
    var categoryName: String? = null,
    var contentList: List<KnowledgeContentItem>? =null,
)

/*
 * Holds one user-knowledge search result as a subclass of BaseGlobalSearchResultData; every field
 * is nullable, so any of them may be absent and readers must handle null.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

data class GlobalSearchResultUserKnowledgeData(
    val name: String?,
    val categoryId: String?,
    val recommend: String?,
    val description: String?,
    val contentBody: String?,
    val imageUrl: String?,
    val sourceType: Int?,
    val source: String?,
    val status: Int?,
    val clickCount: Int?,
    val createTime: String?,
    val createId: String?,
    val modifyTime: String?,
    val modifyId: String?,
    val labelName: String?,
) : BaseGlobalSearchResultData()

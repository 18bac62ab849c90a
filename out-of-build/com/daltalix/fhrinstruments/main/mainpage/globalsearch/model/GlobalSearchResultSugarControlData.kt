/*
 * Holds one global search result entry as a BaseGlobalSearchResultData subtype, with every
 * property read-only and nullable, so absent values stay null.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

data class GlobalSearchResultSugarControlData(
        val parentId: String?,
        val sortId: Int?,
        val name: String?,
        val imgUrl: String?,
        val status: Int?,
        val contentBody: String?,
        val createTime: String?,
        val createId: String?,
        val modifyTime: String?,
        val modifyId: String?
) : BaseGlobalSearchResultData()

/*
 * Holds one tool entry from a global search result as a BaseGlobalSearchResultData subtype, with
 * every property read-only and nullable.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

/**
 * param, paramName and createTimeStr are typed Any?, so readers must check their runtime type
 * before using them.
 */
data class GlobalSearchResultToolData(
        val sortId: Int?,
        val name: String?,
        val imageUrl: String?,
        val imageBackground: String?,
        val status: Int?,
        val description: String?,
        val contentType: Int?,
        val param: Any?,
        val pageUrl: String?,
        val skipType: Int?,
        val createTime: String?,
        val createId: String?,
        val modifyTime: String?,
        val modifyId: String?,
        val displayCategory: Int?,
        val paramName: Any?,
        val createTimeStr: Any?
) : BaseGlobalSearchResultData()

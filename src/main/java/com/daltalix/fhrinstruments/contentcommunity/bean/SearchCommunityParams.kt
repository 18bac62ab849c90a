/*
 * Carries a name, page number, page size and type; any of them may stay null.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class SearchCommunityParams(
    var name: String? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null,
    var type: Int? = null
)

package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * Every field defaults to null or false, so callers set only the filters a query needs; the two
 * Boolean flags never hold null.
 */
data class DynamicsList(
    var isFollow: Int? = null, //是否关注
    var isVisible: Int? = null,//是否屏蔽

    var searchUserId: String? = null,//用户查询 用户ID
    var conversationId: String? = null,//话题查询 conversationId ID
    var pageNum: Int? = null,//页码
    var pageSize: Int? = null,//每页数量
    var isRecommend: Int? = null,//是否推荐
    var isCollection: Int? = null,//是否收藏
    var userId: String? = null,//用户ID
    var hospitalId: String? = null,//医院ID

    var recommendListSortCriteria: Int? = null,//推荐排序
    var isMydynamic: Boolean = false,
    var isTopic: Boolean = false
)

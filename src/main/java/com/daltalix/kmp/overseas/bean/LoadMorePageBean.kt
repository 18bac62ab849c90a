package com.daltalix.kmp.overseas.bean

/**
 * 分页请求的页码与每页条数，页码从 1 开始
 */
data class LoadMorePageBean(
    var pageNum: Int = 1,
    var pageSize: Int = 20,
)

package com.daltalix.fhrinstruments.homehealth.bean

/**
"pageNum": 当前页数,
"pageSize": 分页大小,
 */
data class FetalMoveBean(
    var dateType: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)

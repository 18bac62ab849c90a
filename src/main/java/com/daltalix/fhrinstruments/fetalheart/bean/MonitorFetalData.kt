package com.daltalix.fhrinstruments.fetalheart.bean

/**
 * 监测记录分页查询条件：业务类型（1 胎心，13 早孕胎心）、结果分类、场景、精简模式、页码
 */
data class MonitorFetalData(
    var businessId: Int? = null,
    var resultCategoryId: Int? = null,
    var appScene: Int? = null,
    var simpleMode: Int? = null,
    var pageNum: Int? = null,
    var pageSize: Int? = null
)

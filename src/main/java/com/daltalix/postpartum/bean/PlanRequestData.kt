package com.daltalix.postpartum.bean

/**
 * 基础方案列表查询条件
 */
data class PlanRequestData(
    var parentId: String? = null,
    var equipmentId: String? = null,
)

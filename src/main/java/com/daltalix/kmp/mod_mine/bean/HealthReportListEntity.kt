package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

/**
 * 健康报告列表
 * */
@Serializable
data class HealthReportListEntity(
    val list: List<HealthReportInfo>? = null,
    val totalCount: Int = 0,
    val totalPage: Int = 0,
    val pageSize: Int = 0,
    val currPage: Int = 0,
)

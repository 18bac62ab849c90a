package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * 用药计划分页。
 */
@Serializable
data class MedicationPlanPage(
    val currPage: Int? = null,
    val list: List<MedicationPlanListItem>? = null,
    val pageSize: Int? = null,
    val totalCount: Int? = null,
    val totalPage: Int? = null,
)

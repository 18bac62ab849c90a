package com.daltalix.fhrinstruments.main.vaccinplan.bean

/**
 * 获取疫苗计划详情或补录数据时的请求实体类
 */
data class VaccinPlanDetailRequest(
    val babyId: String?,
    val type: Int?,//  操作类型0表示获取计划、1补录
    val userId: String?,
    val vaccinePlanType: Int?,// 疫苗计划类型：1-出生计划、2-日历计划、3-地区计划、4 法规计划
    val babyVaccineRecords: List<VaccinPlanDetailResult>? = null
)

package com.daltalix.fhrinstruments.main.vaccinplan.bean

/**
 * @Description: 计划接种界面
 **/
data class VaccinPlanHomeBean(
    val title: String,//标题
    val name: String,//疫苗的名称
    val content: String,
    val desc: String,
    val type: Int,
    var isSelect: Boolean = false // 是否选中
)

package com.daltalix.fhrinstruments.main.vaccinplan.bean

/**
 * 疫苗信息表
 */
data class VaccinInfoResult(
    val adaptedPlans: String,//适用时限，日历类型使用
    val createId: String,
    val createTime: String,
    val delayedCondition: String,//疫苗接种注意事项
    val doseCount: Int,//疫苗剂次数
    val equivalentVaccineIds: String,//等效疫苗ID
    val id: String,
    val injectionAmount: String,//疫苗接种剂量
    val injectionSite: String,//疫苗接种部位
    val instructions: String,//疫苗说明
    val modifyId: String,
    val modifyName: String,
    val modifyTime: String,
    val postCare: String,//疫苗接种后处理
    val preventDisease: String,
    val sideEffects: String,//副反应
    val status: Int,//疫苗状态,0停用1正常
    val supplementRule: String,//疫苗补种原则
    val vaccineDoseList: List<VaccineDose>,//疫苗剂次列表
    val vaccineName: String,//疫苗名称
    val vaccineType: String,//疫苗种类
)

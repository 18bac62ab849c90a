package com.daltalix.postpartum.treatment.bean

/**
 * 治疗方案
 */
data class TreatmentPlan (
    val code: String,
    val name:String,
    val summary:String,
    val description:String,
    val iconUrl:String?,
    val imageUrl:String?,
    val videoUrl:String?,
    val moduleCode:String,
    val categoryCode:String,
    val categoryName:String,
    val requiredFunctionCodes:String,
    val inputMethod:String,
    val esChannelCount:Int,
    val sort:Int,
    // 最大可用挡位
    val maxLevel:Int,
    // 总时长
    val totalDuration:Int,
    // 训练周期
    val trainingCycle:Int
)

package com.daltalix.postpartum.treatment.bean

/**
 * 子方案 明细
 */
data class TreatmentStep (
    val setpIndex:Int,
    val duration:Int,
    val subPlanCode:String,
    var subPlan: TreatmentSubPlan? = null
)

/*
 * Holds one sub-plan's name, duration, description, type and optional detail.
 */
package com.daltalix.postpartum.treatment.bean

data class TreatmentSubPlan(
    val name: String,
    var duration: Int,
    val description: String,
    val type: SubPlanType,
    var detail: Any?=null
)

/*
 * Groups a plan list under one effect type, pairing its numeric code with a name.
 */
package com.daltalix.postpartum.home.bean

data class SelectPlan(
    val effectTypeName: String? = null,
    val effectType: Int? = null,
    val planList: List<PlanDetailNew>? = null
)

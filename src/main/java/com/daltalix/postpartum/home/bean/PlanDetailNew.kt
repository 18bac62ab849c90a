/*
 * Holds one plan entry as a data class whose properties all have defaults, so it can be built with
 * no arguments.
 */
package com.daltalix.postpartum.home.bean

/**
 * Only name, isTitle, trainingPeriod and stageCount are var and can change after construction;
 * isTitle alone is non-null, defaulting to false.
 */
data class PlanDetailNew(
    val iconUrl: String? = null,
    val mediaUrl :String? = null,
    val id :String ? = null,
    val planId: String? = null,
    val lastTime: String? = null,
    var name: String? = null,
    val nextTime: String? = null,
    val completeStageIndex :Int? = null,
    val tags: String? = null,
    val totalStageIndex: Int? = null,
    val type: Int? = null,
    val schemeType: Int? = null,
    val duration: String? = null,
    var isTitle :Boolean   = false,
    var trainingPeriod :String? = null,
    var stageCount :Int? = null,
    val enable: Int? = null
)

/*
 * Holds a plan's detail-page fields as a data class whose properties are all val, nullable, and
 * default to null.
 */
package com.daltalix.postpartum.home.bean

/**
 * deviceList and schemeStageList stay null rather than empty when not supplied.
 */
data class PlanDetailPage(
    val acquisitionTime: String? = null,
    val deviceList: List<Device>? = null,
    val effectType: Int? = null,
    val iconUrl: String? = null,
    val inputType: Int? = null,
    val intro: String? = null,
    val name: String? = null,
    val schemeId: String? = null,
    val schemeStageList: List<SchemeStage>? = null,
    val stimChannel: Int? = null,
    val tags: String? = null,
    val trainingPeriod: String? = null,
    val type: Int? = null
)

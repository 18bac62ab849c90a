/*
 * Immutable description of one stage, holding its program list, timing and status, all nullable
 * with null defaults.
 */
package com.daltalix.postpartum.home.bean

/**
 * hasTrain is a nullable Boolean, so null is distinct from false.
 */
data class SchemeStage(
    val completionTime: String? = null,
    val hasTrain: Boolean? = null,
    val duration: Int? = null,
    val newNextTime: String? = null,
    val nextTime: String? = null,
    val programList: List<Program>? = null,
    val stageIndex: Int? = null,
    //阶段名字
    val stageName: String? = null,
    val status: String? = null
)

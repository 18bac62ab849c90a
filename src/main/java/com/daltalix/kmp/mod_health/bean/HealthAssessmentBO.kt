package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 健康评估项
 */
@Serializable
data class HealthAssessmentBO(
    /**
     * 评估项名称
     */
    val assessmentName: String? = null,
    /**
     * 评估项类型
     */
    val assessmentType: Int? = null,
    /**
     * 关联业务id
     */
    val businessId: Long? = null,
    /**
     * 完成时间
     */
    val completedTime: String? = null,
    /**
     * 问卷模板id
     */
    val questionnaireTemplateId: Long? = null,
    /**
     * 完成状态
     */
    val status: Int? = null)

/*
 * Serializable holder for an optional questionnaire template ID and user ID, each null when
 * omitted.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveQuestionnaireRecordRequest(
    val questionnaireTemplateId: String? = null,
    val userId: String? = null
)

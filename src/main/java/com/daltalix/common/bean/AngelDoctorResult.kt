/*
 * Carries one doctor record as a data class whose equals, hashCode and copy cover every
 * constructor field, and is Serializable.
 */
package com.daltalix.common.bean

import java.io.Serializable

data class AngelDoctorResult(
    val avatarUrl: String,
    val createTime: String,
    val createdId: String,
    val departmentId: String,
    val doctorName: String,
    val goodAt: String,
    val hospitalName: String,
    val id: String,
    val isAiDialog: Boolean,
    val isShowFrontend: Boolean,
    val knowledgeIds: MutableList<KnowledgeId>,
    val modifyId: String,
    val modifyTime: String,
    val sortOrder: Int,
    val taskId: String,
    val titleId: String,
    val existVideo: Boolean? = null,
    var lastMenstrual: String? = null,
    val voiceId: String? = null,
    val introduction: String? = null,
) : Serializable

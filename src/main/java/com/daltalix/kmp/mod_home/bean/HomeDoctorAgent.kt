package com.daltalix.kmp.mod_home.bean

/**
 * **首页医生服务项**，含医生姓名与问诊面板字段。
 */
data class HomeDoctorAgent(
    val id: String,
    val name: String,
    val officeName: String,
    val avatarUrl: String? = null,
    val headImg: String? = null,
    val officeImg: String? = null,
    val goodAt: String = "",
    val subjectCategoryDesc: String = "",
    val questionList: List<String> = emptyList(),
    val hospitalName: String? = null,
    val titleName: String? = null,
    val introduction: String? = null,
    val type: String? = null,
    val typeName: String = "",
    val userCount: String? = null,
)

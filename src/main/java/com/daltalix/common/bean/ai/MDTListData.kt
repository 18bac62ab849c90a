package com.daltalix.common.bean.ai

import java.io.Serializable

/**
 * Serializable, so new fields must be serializable too; type holds an MDTType value or null, while
 * questionList is non-null.
 */
data class MDTListData(
    val id: String, // 医生ID
    val goodAt: String, // 擅长
    val headImg: String?, // 医生头像
    val name: String, // 医生名字
    val officeName: String, // 二级科室
    val officeImg: String? = null, // 二级科室图标
    val hospitalName: String? = null, // 医院名称
    val titleName: String? = null, // 职称
    val introduction: String? = null, // 医生简介
    val questionList: List<String>, // 问题列表
    val type: String?, // 类型，取值见 MDTType
    val typeName: String?, // 类型名称
    val subjectCategoryDesc: String?, //一级科室
    val userCount: String?, //用户数
) : Serializable

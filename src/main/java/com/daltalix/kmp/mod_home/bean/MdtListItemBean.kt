package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * @description: mdt列表对象
 */
@Serializable
data class MdtListItemBean(
    val id: String? = null,
    val name: String? = null,
    val goodAt: String? = null,
    val headImg: String? = null,
    val officeName: String? = null,
    val questionList: List<String>? = null,
    val officeImg: String? = null,
    val hospitalName: String? = null,
    val titleName: String? = null,
    val introduction: String? = null,
    val type : String?= null,
    val typeName : String?=null,
    val subjectCategoryDesc : String?=null,
    val userCount : String?= null,


)

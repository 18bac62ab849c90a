/*
 * Holds one decoded list entry from an HTTP request as an immutable value.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so the serializer treats each key as optional, and any key
 * absent from the JSON leaves that field null.
 */
@Serializable
data class MdtListBean(
    val id:String? = null,
    val goodAt: String? = null,
    val headImg: String? = null,
    val name: String? = null,
    val officeName: String? = null,
    val officeImg: String? = null,
    val hospitalName: String? = null,
    val titleName: String? = null,
    val introduction: String? = null,
    val questionList: List<String>? = null,
    val type: String? = null,
    val typeName: String? = null,
    val subjectCategoryDesc: String? = null,
    val userCount: String? = null
)

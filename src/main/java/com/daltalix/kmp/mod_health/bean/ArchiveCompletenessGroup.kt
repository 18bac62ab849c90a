package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * 档案完整度分组
 */
@Serializable
data class  ArchiveCompletenessGroup (
    val groupCode:String?=null, //分组编码
    val groupName:String?=null, //分组名称
    val maxScore: Int? = null, //最大分值
    val score: Int? = null, //分组实测分值
    val completed: Boolean?=null, //分组是否完善
    val missingFields:List<String>?=null //分组缺失属性
)

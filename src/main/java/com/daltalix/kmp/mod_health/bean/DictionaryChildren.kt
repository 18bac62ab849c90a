package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

// 字典类型子项
@Serializable
data class DictionaryChildren(
    val id: String = "",
    val sortId: Int = 0,
    val parentId: String = "",
    val name: String = "",
    val value: String = "",
    val description: String? = null,
    val status: Int = 0,
    val createId: String? = null,
    val createTime: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val children: String? = null,
    val single: Boolean = false,
    val isNull: Boolean = false,
    val isSelected: Boolean = false,
    val serverUUID: String = ""
)

/*
 * Holds one dictionary entry tied to a parent by parentId, with optional nested children, for
 * kotlinx.serialization.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to empty strings, zero or null.
 */
@Serializable
data class DictionaryByParentId(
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
    val children: List<DictionaryChildren>? = null
)

/*
 * Holds one flat record (id, parentId, sortId, name and value, audit fields and boolean flags)
 * that kotlinx.serialization encodes and decodes.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding input that omits a key yields that default (null for
 * the nullable fields) instead of failing.
 */
@Serializable
data class PreconceptionDictionaryChildren(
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

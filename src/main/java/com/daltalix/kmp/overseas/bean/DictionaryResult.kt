/*
 * Holds one dictionary entry decoded with kotlinx.serialization, with nested entries in children
 * so a response can form a tree; id, parentId, sortId and value are read through
 * FlexibleStringSerializer.
 */
package com.daltalix.kmp.overseas.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class DictionaryResult(
    val children: List<DictionaryResult>? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val description: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val name: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val parentId: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val sortId: String? = null,
    val status: Int? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val value: String? = null
)

package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/***
 *  分组信息
 */
@Serializable
 data class PreconceptionDictionary(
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
	val children: List<PreconceptionDictionaryChildren>? = null
)

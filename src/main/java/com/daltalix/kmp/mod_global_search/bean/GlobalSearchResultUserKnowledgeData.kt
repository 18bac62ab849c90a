/*
 * Holds one user-knowledge hit from global search as a kotlinx.serialization data class that fills
 * in the BaseGlobalSearchResultData properties. Ids, category, status and counts are decoded
 * through FlexibleStringSerializer or FlexibleIntSerializer rather than the default serializers.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to null, except searchType, which becomes
 * 5.
 */
@Serializable
data class GlobalSearchResultUserKnowledgeData(
	@Serializable(with = FlexibleStringSerializer::class)
	override val id: String? = null,
	override val searchType: Int? = 5,
	override val highlights: List<String>? = null,
	val name: String? = null,
	@Serializable(with = FlexibleStringSerializer::class)
	val categoryId: String? = null,
	val recommend: String? = null,
	val description: String? = null,
	val contentBody: String? = null,
	val imageUrl: String? = null,
	@Serializable(with = FlexibleIntSerializer::class)
	val sourceType: Int? = null,
	val source: String? = null,
	@Serializable(with = FlexibleIntSerializer::class)
	val status: Int? = null,
	@Serializable(with = FlexibleIntSerializer::class)
	val clickCount: Int? = null,
	val createTime: String? = null,
	@Serializable(with = FlexibleStringSerializer::class)
	val createId: String? = null,
	val modifyTime: String? = null,
	@Serializable(with = FlexibleStringSerializer::class)
	val modifyId: String? = null,
	val labelName: String? = null,
) : BaseGlobalSearchResultData

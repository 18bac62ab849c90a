package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * 功能列表标签
 */
@Serializable
data class GlobalSearchResultToolData(
    @Serializable(with = FlexibleStringSerializer::class)
    override val id: String? = null,
    override val searchType: Int? = 1,
    override val highlights: List<String>? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val sortId: Int? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val imageBackground: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int? = null,
    val description: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val contentType: Int? = null,
    val pageUrl: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val skipType: Int? = null,
    val createTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val createId: String? = null,
    val modifyTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val modifyId: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val displayCategory: Int? = null,
): BaseGlobalSearchResultData

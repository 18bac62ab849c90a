/*
 * Describes one global search result as decoded by kotlinx.serialization, combining the id, search
 * type and highlights required by BaseGlobalSearchResultData with the item's own fields.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so JSON missing any key still decodes. A missing searchType
 * becomes 4 and other missing fields become null. Annotated fields go through the named custom
 * serializers.
 */
@Serializable
data class GlobalSearchResultSugarControlData(
    @Serializable(with = FlexibleStringSerializer::class)
    override val id: String? = null,
    override val searchType: Int? = 4,
    override val highlights: List<String>? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val parentId: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val sortId: Int? = null,
    val name: String? = null,
    val imgUrl: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val status: Int? = null,
    val contentBody: String? = null,
    val createTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val createId: String? = null,
    val modifyTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val modifyId: String? = null
) : BaseGlobalSearchResultData

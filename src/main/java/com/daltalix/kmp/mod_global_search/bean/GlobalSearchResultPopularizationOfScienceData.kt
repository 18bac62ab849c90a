package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * 科普内容实体
 *
 * @property id 内容ID
 * @property searchType 搜索类型（默认 2）
 * @property highlights 高亮字段列表
 * @property name 内容名称
 * @property type 内容类型（可选）
 * @property description 内容描述
 * @property imageUrl 图片地址（可选）
 * @property size 大小（可选）
 * @property duration 时长（可选）
 * @property contentUrl 内容地址
 * @property clickCount 点击量（可选）
 * @property likeCount 喜欢量（可选）
 * @property categoryIds 科普分类ID（可选）
 * @property aiDoctorId AI 医生ID（可选）
 * @property pointId 小知识点ID（可选）
 * @property createTime 创建时间（可选）
 * @property createId 创建人（可选）
 * @property modifyTime 更新时间（可选）
 * @property modifyId 更新人（可选）
 */
@Serializable
data class GlobalSearchResultPopularizationOfScienceData(
    @Serializable(with = FlexibleStringSerializer::class)
    override val id: String? = null,
    override val searchType: Int? = 2,
    override val highlights: List<String>? = null,
    val name: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val type: Int? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    @Serializable(with = FlexibleLongSerializer::class)
    val size: Long? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val duration: String? = null,
    val contentUrl: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val clickCount: Int? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val likeCount: Int? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val categoryIds: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val aiDoctorId: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val pointId: String? = null,
    val createTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val createId: String? = null,
    val modifyTime: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val modifyId: String? = null
) : BaseGlobalSearchResultData

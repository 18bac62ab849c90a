package com.daltalix.kmp.mod_home.bean

import com.daltalix.kmp.mod_blood_sugar.bean.FlexibleBoolSerializer
import com.daltalix.kmp.mod_global_search.bean.FlexibleLongSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 推荐知识数据
 */
@Serializable
data class RecommendKnowledgeBean(
    /** ID */
    @SerialName("id")
    @Serializable(FlexibleStringSerializer::class)
    val id: String? = null,
    /** 标题 */
    @SerialName("title")
    @Serializable(FlexibleStringSerializer::class)
    val title: String? = null,
    /** 分类 */
    @SerialName("category")
    @Serializable(FlexibleIntSerializer::class)
    val category: Int? = null,
    /** 浏览次数 */
    @SerialName("viewCount")
    @Serializable(FlexibleLongSerializer::class)
    val viewCount: Long? = null,
    /** 创建时间 */
    @SerialName("createTime")
    @Serializable(FlexibleStringSerializer::class)
    val createTime: String? = null,
    /** 专家名称 */
    @SerialName("expertName")
    @Serializable(FlexibleStringSerializer::class)
    val expertName: String? = null,
    /** 内容类型 */
    @SerialName("contentType")
    @Serializable(FlexibleIntSerializer::class)
    val contentType: Int? = null,
    /** 课程学时 */
    @SerialName("courseHours")
    @Serializable(FlexibleIntSerializer::class)
    val courseHours: Int? = null,
    /** 专家职称 */
    @SerialName("expertTitle")
    @Serializable(FlexibleStringSerializer::class)
    val expertTitle: String? = null,
    /** 分类标签 */
    @SerialName("categoryLabel")
    @Serializable(FlexibleStringSerializer::class)
    val categoryLabel: String? = null,
    /** 封面图片地址 */
    @SerialName("coverImageUrl")
    @Serializable(FlexibleStringSerializer::class)
    val coverImageUrl: String? = null,
    /** 当前用户是否有该课程权限 */
    @SerialName("view")
    @Serializable(FlexibleBoolSerializer::class)
    val view: Boolean? = null,
    /** 展示方式 */
    @SerialName("viewPerm")
    @Serializable(FlexibleIntSerializer::class)
    val viewPerm: Int? = null,
)

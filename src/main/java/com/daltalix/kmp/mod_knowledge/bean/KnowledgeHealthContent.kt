package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * 健康知识 - 具体内容 数据类
 *
 * 所有字段均可为空,缺省为 null。
 */
@Serializable
data class KnowledgeHealthContent(
    // 基本字段
    val id: String? = null,
    val name: String? = null,
    val imageUrl: String? = null,
    val contentUrl: String? = null,
    val pageUrl: String? = null,

    // 文章分类信息
    val labelName: String? = null,

    // 统计信息 (String 类型)
    val clickCount: String? = null,

    // 时间
    val createTimeStr: String? = null,

    // 状态
    val newFlag: Boolean? = null,

    // 分类ID
    val categoryId: String? = null,

    // 文章正文
    val contentBody: String? = null,

    // 其他字段 (JsonElement 字段可接收任意 JSON 类型)
    val source: String? = null,
    val sourceType: Int? = null,
    val status: Int? = null,
    val businessType: JsonElement? = null,
    val commodityId: JsonElement? = null,
    val likeCount: JsonElement? = null,
    val sortId: JsonElement? = null
)

/*
 * Holds one conversation record in nullable properties that default to null, so a partly filled
 * object can be built; times stay strings, and heat is kept both as an Int and as a separate
 * string.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * Only mediaUrl and heatResult are var; other fields change only through copy().
 */
data class Conversation(

    /** 主键 */
    val id: String? = null,

    /** 会话名称 */
    val name: String? = null,

    /** 会话来源 */
    val source: String? = null,

    /** 热度 */
    val heat: Int? = null,

    /** 点击量 */
    val clickCount: Int? = null,

    /** 分类id */
    val categoryId: String? = null,

    /** 标签id */
    val labelId: String? = null,

    /** 状态 */
    val status: Int? = null,

    /** 头像图片 */
    val imageUrl: String? = null,

    /** 简介描述 */
    val description: String? = null,

    /** 创建时间 */
    val createTime: String? = null,

    /** 创建人id */
    val createId: String? = null,

    /** 更新时间 */
    val modifyTime: String? = null,

    /** 更新人id */
    val modifyId: String? = null,

    /** 语音url */
    var mediaUrl: String? = null,

    var heatResult: String? = null

)

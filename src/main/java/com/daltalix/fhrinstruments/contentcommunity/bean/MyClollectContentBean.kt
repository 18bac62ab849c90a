/*
 * Holds one content record's fields as plain immutable values, with no logic of its own.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * As a data class, equals and hashCode compare every listed property, and each property is
 * non-null with no default, so all must be supplied; createTime and modifyTime stay as unparsed
 * strings.
 */
data class MyClollectContentBean(
    val businessType: Int,
    val categoryId: Int,
    val categoryName: String,
    val clickCount: Int,
    val collectionNum: Int,
    val commodityId: Int,
    val contentBody: String,
    val createId: Int,
    val createTime: String,
    val description: String,
    val id: Int,
    val imageUrl: String,
    val isCollection: Boolean,
    val isLike: Boolean,
    val labelName: String,
    val likeCount: Int,
    val likeNum: Int,
    val modifyId: Int,
    val modifyTime: String,
    val name: String,
    val recommend: String,
    val sortId: Int,
    val source: String,
    val sourceType: Int,
    val status: Int
)

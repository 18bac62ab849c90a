/*
 * Holds one growth-hint record with every field nullable and defaulting to null, so any subset can
 * be built; records nest through growthHintList, and headInfo is the only mutable field.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * As a data class, equals, hashCode and copy cover all fields, including the nested list and
 * headInfo.
 */
data class GrowthHintList(
    var headInfo: BabyResult? = null,
    val beginDay: Int?=null,
    val clickCount: Long?=null,
    val content: String?=null,
    val contentDescription: String?=null,
    val contentId: String?=null,
    val contentName: String?=null,
    val createId: String?=null,
    val createTime: String?=null,
    val duration: String?=null,
    val fileType: String?=null,
    val growthHintList: List<GrowthHintList>?=null,
    val growthId: String?=null,
    val height: String?=null,
    val hintHeight: String?=null,
    val hintId: String?=null,
    val hintWidth: Int?=null,
    val id: String?=null,
    val imageUrl: String?=null,
    val modifyId: String?=null,
    val modifyTime: String?=null,
    val parentId: String?=null,
    val title: String?=null,
    val type: Int?=null,
    val weeks: Int?=null,
    val width: Int?=null,
)

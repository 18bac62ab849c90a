/*
 * Holds one collected video record as an immutable data class whose properties are all nullable,
 * so consumers must handle any field being absent.
 */
package com.daltalix.fhrinstruments.main.me.mypage.collect.bean

/**
 * Every parameter defaults to null, so CollectVideoResult() with no arguments is valid. Generated
 * equals, hashCode, toString and copy cover all properties, so two instances are equal only when
 * every field matches, including nulls.
 */
data class CollectVideoResult(
	val aiDoctorAvatarUrl: String? = null,
	val aiDoctorId: String? = null,
	val aiDoctorName: String? = null,
	val businessType: Int? = null,
	val categoryContentId: String? = null,
	val categoryId: String? = null,
	val categoryIds: String? = null,
	val categoryName: String? = null,
	val clickCount: Long? = null,
	val collectionNum: Long? = null,
	val commentsNum: Long? = null,
	val commodityId: String? = null,
	val contentUrl: String? = null,
	val createId: String? = null,
	val createTime: String? = null,
	val description: String? = null,
	val duration: String? = null,
	val forwardNum: Long? = null,
	val id: String? = null,
	val imageUrl: String? = null,
	val isCollection: Boolean? = null,
	val isLike: Boolean? = null,
	val labelName: String? = null,
	val likeCount: Long? = null,
	val likeNum: Long? = null,
	val modifyId: String? = null,
	val modifyTime: String? = null,
	val name: String? = null,
	val pointId: String? = null,
	val recommend: String? = null,
	val size: Long? = null,
	val sortId: String? = null,
	val source: String? = null,
	val sourceType: Int? = null,
	val status: Long? = null,
	val type: Int? = null,
	val unreadCommentCount: Long? = null
)

/*
 * Holds user profile values that are all nullable and default to null. Only imageUrl and
 * isOfficial can be changed later.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

/**
 * collectionCount is a String, while dynamicsCount, followCount and fansCount are Int.
 */
data class TopicUserInfo(
    val nickname: String? = null,
    val status: Int? = null,
    val followStatus: String? = null,
    val dynamicsCount: Int? = null,
    val collectionCount: String? = null,
    val followCount: Int? = null,
    val fansCount: Int? = null,
    var imageUrl: String? = null,
    var isOfficial: Boolean? = null,
)

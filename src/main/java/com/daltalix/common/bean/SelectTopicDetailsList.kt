/*
 * Holds one selectable content item with its media URLs, size, duration, progress and flags.
 */
package com.daltalix.common.bean

/**
 * Check starts false and every other field null, so a no-argument instance is unselected.
 */
data class SelectTopicDetailsList constructor(
    var id: String? = null,
    var objectId: String? = null,
    var size: Long? = null,
    var name: String? = null,
    var check: Boolean? = false,
    var duration: Long? = null,
    var imageUrl: String? = null,
    var contentUrl: String? = null,
    var type: Int? = null,
    var contentBody: String? = null,
    var process: Long? = null,
    var isAuto: Boolean? = null,
    val homework: String? = null
);

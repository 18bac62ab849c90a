/*
 * Holds a title and an optional list of image strings, both null by default.
 */
package com.daltalix.fhrinstruments.contentcommunity.bean

data class TopicContent(
    var title: String? = null,
    var imageList: List<String>? = null
)

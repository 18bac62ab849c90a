/*
 * Holds a topic course's detail with its list of course items for kotlinx.serialization; every
 * property is nullable with a default, so a payload missing any key still decodes.
 */
package com.daltalix.kmp.ai.bean.httprequest

import kotlinx.serialization.Serializable

/**
 * The var properties can be changed after decoding, while the val ones keep their decoded values.
 */
@Serializable
data class OnGetTopicCourseDetailBean(
    var id: String? = null,
    var name: String? = null,
    val imgUrl: String? = null,
    var description: String? = null,
    var speaker: String? = null,
    var position: String? = null,
    var studentsNumber: String? = null,
    val faqs: String? = null,
    val openLeaveBoard: Int? = null,
    val view: Boolean? = null,
    val viewPerm: Int? = null,
    var courses: List<SelectTopicDetailsList>? = null,
    val courseType: Int? = null
) {
    /**
     * Unlike the other properties, check defaults to false, so an entry decoded without that key
     * reads false rather than null.
     */
    @Serializable
    data class SelectTopicDetailsList(
        var id: String? = null,
        var objectId: String? = null,
        var size: Double? = null,
        var name: String? = null,
        var check: Boolean? = false,
        var duration: Long? = null,
        var imageUrl: String? = null,
        var contentUrl: String? = null,
        var type: Int? = null,
        var contentBody: String? = null,
        var process: Double? = null,
        var isAuto: Boolean? = null,
        val homework: String? = null,
    )
}

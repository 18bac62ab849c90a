/*
 * Holds a topic's details; every field is nullable and defaults to null, so an instance can be
 * built from any subset of values.
 */
package com.daltalix.common.bean

data class TopicCourseDetail(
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
)

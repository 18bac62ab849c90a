/*
 * Serializable holder of a topic's id, name and integer course type, each defaulting to null.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

@Serializable
data class TopicCourseDetailBean(
    val courseType:Int?=null,
    val topicId:String?=null,
    val topicName:String?=null
)

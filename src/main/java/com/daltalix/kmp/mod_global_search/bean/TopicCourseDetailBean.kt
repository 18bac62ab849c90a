/*
 * Carries a nullable course type and topic id, each read through its own custom serializer and
 * left null when the field is missing from the input.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

@Serializable
data class TopicCourseDetailBean(
    /**
     * 二级分类id
     */
    @Serializable(with = FlexibleIntSerializer::class)
    val courseType: Int? = null,

    /**
     * 实战营id
     */
    @Serializable(with = FlexibleStringSerializer::class)
    val topicId: String? = null
)

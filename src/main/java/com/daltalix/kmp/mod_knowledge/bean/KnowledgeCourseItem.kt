package com.daltalix.kmp.mod_knowledge.bean

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * 课程条目（兼容多套字段）
 */
@Serializable
data class KnowledgeCourseItem(
    val id: String? = null,
    val name: String? = null,
    val contentName: String? = null,
    val titleName: String? = null,
    val aiDoctorName: String? = null,
    val hospitalName: String? = null,
    @SerialName("second_name") val secondNameSnake: String? = null,
    val secondName: String? = null,
    val imgUrl: String? = null,
    val imageUrl: String? = null,
    val pageUrl: String? = null,
    val contentUrl: String? = null,
    /** 类型不固定，用 JsonElement 接收 */
    val status: JsonElement? = null,
    val speaker: String? = null,
    val position: String? = null,
    val contentQuantity: JsonElement? = null,
    val studentsNumber: JsonElement? = null,
    val topicDetailsNum: JsonElement? = null,
    val categoryId: String? = null,
    val categoryContentId: String? = null,
    val createTime: String? = null,
    val modifyTime: String? = null,
    val linkType: JsonElement? = null,
    val view: Boolean? = null,
    val viewPerm: Int? = null,
    val activityTime: String? = null,
    val duration: JsonElement? = null,
    val objectIds: List<String>? = null,
    val activityPlace: String? = null,
    val activityStatus: Int? = null,
    /** 直播时间 */
    val liveTime: String? = null,
    val labelName: String? = null,
    val clickCount: JsonElement? = null,
    val categoryName: String? = null,
    val sportId: String? = null,
    val courseSubcategory: Int? = null,
    val topicDateStr: String? = null,
)

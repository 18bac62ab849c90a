package com.daltalix.fhrinstruments.refresh.charginglesson.model

/**
 * 付费课程列表项实体
 *
 * 文本字段默认空字符串，计数字段默认 0，isView / viewPerm 默认 null。
 */
data class ChargingLessonItemBean(
    /** 课程唯一 ID */
    val id: String,
    /** 封面图片 URL */
    val imageUrl: String = "",
    /** 课程标题 */
    val title: String = "",
    /** 课程类型描述 */
    val type: String = "",
    /** 讲师姓名 */
    val speaker: String = "",
    /** 课程总数 */
    val classesTotal: Int = 0,
    val studiesNumber: Int = 0,
    /** 课程时长 */
    val duration: Long = 0,
    val isView: Boolean? = null,
    val viewPerm: Int? = null
)

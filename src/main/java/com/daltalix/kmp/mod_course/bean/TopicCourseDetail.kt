package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * 专题课程详情
 */
@Serializable
data class TopicCourseDetail(
    var id: String? = null,
    var name: String? = null,
    val imgUrl: String? = null,
    var description: String? = null,
    var speaker: String? = null,
    var position: String? = null,
    var studentsNumber: Int? = null,
    val faqs: String? = null,
    val openLeaveBoard: Int?=null,
    val courseType: Int?=null,      //是否是专题课程
    val view: Boolean?=null,      //是否拥有专题课查看权限
    val viewPerm: Int?=null,      //是否购买专题课(1:试听；2:购买）
    //课程列表（具体某一节课）
    var courses: List<SelectTopicDetailsList>? = null,
    var chapterSetting: List<ChapterInfo>? = null,
    var sportName: String? = null,
    var imageBigUrl: String? = null
)

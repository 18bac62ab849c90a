package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes. imgBigUrl alone is var and
 * can be reassigned after decoding.
 */
@Serializable
data class SportTypeItem(
    val id: String? = null,
    val imgSmallUrl: String? = null, //小图标
    var imgBigUrl: String? = null, //大图标
    val name: String? = null, //名称
    val showQuantity: String? = null, //是否显示数量
    val showCalorie: String? = null, //是否显示卡路里
    val quantity: String? = null, //数量
    val calorie: String? = null, //卡路里
    val recordTime: String? = null, //记录时间
    val monitorResultId: Int? = null, //监测结果id
    val courseId: String? = null, //课程id
    val courseCover: String? = null, //课程封面
    val courseName: String? = null, //课程名称
    val unit: Int? = null, //单位
    val unitName: String? = null, //单位名称
)

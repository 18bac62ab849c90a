package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * 运动签到数据（saveSportRecordBean.monitorData），字段与打卡记录返回的运动项（SportTypeItem）一致。
 */
@Serializable
data class saveSportDataBean(
    val id: String? = null,             //运动类型id
    val name: String? = null,           //运动名称
    val imgSmallUrl: String? = null,    //小图标
    val quantity: String? = null,       //运动时长(分钟)
    val calorie: String? = null,        //消耗热量
    val courseId: String? = null,       //课程id
    val courseCover: String? = null,    //课程封面
    val courseName: String? = null,     //课程名称
)

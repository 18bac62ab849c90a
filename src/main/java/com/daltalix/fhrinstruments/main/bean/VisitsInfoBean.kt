package com.daltalix.fhrinstruments.main.bean

/**
 * Every field is a required non-null String, codes and birth date included.
 */
data class VisitsInfoBean(
    val appID:String,
    val path:String,
    val patName:String, // 名字
    val patMobile:String, // 手机
    val credTypeCode:String, // HIS:证件类别 代码 身份证传1，护照传“2”，军官证传“3”
    val credNo:String, // HIS:证件号
    val sexCode:String, // HIS:性别 代码
    val birthDate:String, // HIS:出生日期
)

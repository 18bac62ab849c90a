/*
 * Carries reservation search criteria: appointment and creation time bounds, doctor and user
 * names, keywords and mobiles, plus hospital and user ids.
 */
package com.daltalix.fhrinstruments.main.bean

data class ReservationInfoReqBean(
    val appointmentStart: String,//开始时间
    val appointmentTimeEnd: String,
    val createTimeEnd: String,
    val createTimeStart: String,
    val doctorChineseName: String,
    val doctorKeyword: String,
    val doctorMobile: String,
    val hospitalId: Int,
    val userChineseName: String,
    val userId: Int,
    val userKeyword: String,
    val userMobile: String
)

/*
 * Describes one reservation row: appointment time and weekday, doctor and hospital details, both
 * mobiles, a string id and an integer status.
 */
package com.daltalix.fhrinstruments.main.bean

data class ReservationInfoResultBeanDTO(
    val appointmentTime: String,
    val appointmentTimeWeek: String,
    val chineseName: String,
    val createTime: String,
    val doctorDepartment: String,
    val doctorMobile: String,
    val doctorName: String,
    val hospitalName: String,
    val id: String,
    val status: Int,
    val userMobile: String
)

/*
 * Calendar-day record of menstrual details; every field defaults to null, so omitted values stay
 * unset.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun.bean

data class CalendarOtherBean(
    val cycleId: String? = null,
    val recordId: String? = null,
    val isMenstrual: Boolean? = null,
    val isMenstrualALL: Boolean? = null,
    val dysmenorrhea: Int? = null,
    val flow: Int? = null,
    val color: Int? = null
)

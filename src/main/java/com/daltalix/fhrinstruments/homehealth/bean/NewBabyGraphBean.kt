/*
 * One graph point: a numeric data value with its level, birthDay and monitorDate string.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class NewBabyGraphBean(
    val birthDay: Int,
    val data: Double,
    val level: Int,
    val monitorDate: String
)

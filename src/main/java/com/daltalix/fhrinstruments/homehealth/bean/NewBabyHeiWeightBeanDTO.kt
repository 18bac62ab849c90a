/*
 * Pairs a HeightWeightVO with its monitor date, ids and birthDay; Java serialization also needs
 * HeightWeightVO to be serializable.
 */
package com.daltalix.fhrinstruments.homehealth.bean

import java.io.Serializable

data class NewBabyHeiWeightBeanDTO(
    val heightWeightVO: HeightWeightVO,
    val monitorDate: String,
    val monitorId: String,
    val pregnantId: String,
    val userId: String,
    val birthDay: Int,
    val birthDayShow: String
): Serializable

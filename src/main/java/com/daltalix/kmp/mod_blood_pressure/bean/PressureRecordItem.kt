/*
 * Holds one blood pressure reading as a serializable value; every property is nullable and
 * defaults to null, so input missing any key still decodes.
 */
package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * The generated serializer matches keys to property names, so renaming a property changes the
 * expected key.
 */
@Serializable
data class PressureRecordItem(
    val date : Long?=null,
    val dateStr : String?=null,
    val descriptionField : String?=null,
    val heartRate : Int?=null,
    val highBloodPressure : Int?=null,
    val lowBloodPressure : Int?=null,
    val monitorResults : String?=null,
    val monitorResultsId : Int?=null,
    val timeStr : String?=null,
    val dataSource : String?=null,
    val color : String?=null,
    val monitorId : String?=null,
)

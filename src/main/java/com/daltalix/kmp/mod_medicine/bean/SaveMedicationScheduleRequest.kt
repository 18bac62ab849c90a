/*
 * Serializable request for one drug's schedule; dosage is a Double, while medication times and
 * start and end dates stay plain strings.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveMedicationScheduleRequest(
    val drugId: String,
    val drugName: String,
    val dosage: Double,
    val unit: String,
    val usage: String,
    val frequency: Int,
    val medicationTimes: List<String>,
    val startDate: String,
    val endDate: String
)

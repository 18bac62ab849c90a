/*
 * Holds weight value, BMI, weight increase, time and status, all kept as strings.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.weight

data class WeightValueCardData(
    val time: String,
    val status: String,
    val statusColor: String,
    val value: String,
    val bmi: String,
    val increasedWeight: String
)

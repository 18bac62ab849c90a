/*
 * Carries systolic, diastolic, pulse, time, status and status colour as strings, so no field holds
 * a number.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.pressure

data class PressureValueCardData(
    val systolic: String,
    val diastolic: String,
    val pulse: String,
    val time: String,
    val status: String,
    val statusColor: String
)

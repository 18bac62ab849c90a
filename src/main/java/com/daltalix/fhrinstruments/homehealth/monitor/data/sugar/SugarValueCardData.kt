/*
 * Holds one reading's value, time, timing and status as strings, with no parsing done here.
 */
package com.daltalix.fhrinstruments.homehealth.monitor.data.sugar

data class SugarValueCardData(
    val time: String,
    val timing: String,
    val status: String,
    val statusColor: String,
    val value: String
)

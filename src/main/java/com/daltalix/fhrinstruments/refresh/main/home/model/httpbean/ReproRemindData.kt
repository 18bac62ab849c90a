/*
 * Holds one reservation reminder with ids, item names, time, status and label. Every field
 * defaults to null, so any subset can be supplied.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.httpbean

data class ReproRemindData(
    val customerId: String? = null,
    val itemNames: List<String>? = null,
    val obstetricsId: String? = null,
    val remindRemark: String? = null,
    val reservationId: String? = null,
    val reservationStatus: Int? = null,
    val reservationTime: String? = null,
    val showConfirmButton: Boolean? = null,
    val statusLabel: String? = null
)

/*
 * Holds one reservation reminder's customer, items, status, time and remark as a plain
 * serializable value with no behavior.
 */
package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization leaves absent keys null instead of
 * failing to decode.
 */
@Serializable
data class ReproRemindData(
    val customerId: String? = null,
    val itemNames: List<String?>? = null,
    val obstetricsId: String? = null,
    val remindRemark: String? = null,
    val reservationId: String? = null,
    val reservationStatus: Int? = null,
    val reservationTime: String? = null,
    val showConfirmButton: Boolean? = null,
    val statusLabel: String? = null
)

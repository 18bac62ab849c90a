/*
 * Models an appointment section's active flag, status, time, hospital, evaluation type, items and
 * tips.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON that lacks any key still decodes.
 */
@Serializable
data class MdtAppointmentSectionBean(
    val active: Boolean? = null,
    val statusLabel: String? = null,
    val reservationTime: String? = null,
    val hospitalName: String? = null,
    val evaluationTypeName: String? = null,
    val items: List<MdtItemInfoBean>? = null,
    val tips: String? = null,
)

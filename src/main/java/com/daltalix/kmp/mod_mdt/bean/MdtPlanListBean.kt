/*
 * Serializable record of two Long ids, two Int values and a reservation time string.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from input decode without error.
 */
@Serializable
data class MdtPlanListBean (
    val obstetricsId: Long? = null,
    val reservationId: Long? = null,
    val name: Int? = null,
    val status: Int? = null,
    val reservationTime: String? = null,
)

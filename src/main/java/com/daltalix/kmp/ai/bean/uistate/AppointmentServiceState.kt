/*
 * Holds appointment availability plus optional service and commodity identifiers; a default
 * instance means no appointment can be made and no data is set.
 */
package com.daltalix.kmp.ai.bean.uistate

data class AppointmentServiceState(
    val canAppointment: Boolean = false,
    val serviceCode: String? = null,
    val serviceMessage: String? = null,
    val commodityId: String? = null,
    val commodityCategoryServiceId: String? = null,
    val commodityHospitalId: String? = null,
)

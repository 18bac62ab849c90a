/*
 * Declares serializable route objects for the appointment and appointment-result screens, usable
 * as navigation destinations.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.route

import kotlinx.serialization.Serializable

interface CounselingServicesRoute {
    @Serializable
    data object Appointment : CounselingServicesRoute // 预约

    @Serializable
    data object AppointmentResult : CounselingServicesRoute // 预约结果
}

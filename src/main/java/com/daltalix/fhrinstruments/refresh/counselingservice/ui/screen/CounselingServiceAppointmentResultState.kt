/*
 * Models an appointment outcome: either a bare Failure, or a Success carrying the counselor name
 * and time as strings.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.ui.screen

sealed interface CounselingServiceAppointmentResultState {
    object Failure: CounselingServiceAppointmentResultState
    data class Success(val counselorName: String, val appointmentTime: String):
        CounselingServiceAppointmentResultState
}

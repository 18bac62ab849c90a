/*
 * Immutable booking state: optional reservation date and time strings plus a nullable list of
 * doctor rows.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.model

data class CounselingServicesAppointmentUiState(
    val reservationDate: String? = null,
    val reservationTime: String? = null,
    val doctorList: List<DoctorItem>? = null
) {
    /**
     * isSelect starts false; tagList is nullable, unlike the other fields.
     */
    data class DoctorItem(
        val doctorId: String,
        val name: String,
        val imageUrl: String,
        val job: String,
        val workYear: String,
        val tagList: List<String>?,
        val isSelect: Boolean = false
    )
}

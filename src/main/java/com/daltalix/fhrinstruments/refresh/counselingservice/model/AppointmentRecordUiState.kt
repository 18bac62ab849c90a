/*
 * Immutable screen state holding two nullable lists, both null by default: video visit rows with
 * display-ready strings, and appointment rows pairing numeric type and status codes with formatted
 * names.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.model

data class AppointmentRecordUiState(
    val videoVisitList: List<VideoVisitItemState>? = null,
    val appointmentList: List<AppointmentItemState>? = null
) {
    /**
     * When a caller omits the optional fields, statusColorInt and serviceType stay null and
     * isStatusRed stays true.
     */
    data class VideoVisitItemState(
        val statusText: String,
        val name: String,
        val doctor: String,
        val time: String,
        val statusColorInt: Int? = null,
        val serviceType: String? = null,
        val isStatusRed: Boolean = true
    )

    data class AppointmentItemState(
        val id: String,
        val type: Int,
        val serverType: Int,
        val serviceTypeName: String,
        val status: Int,
        val doctorName: String,
        val time: String,
    )
}

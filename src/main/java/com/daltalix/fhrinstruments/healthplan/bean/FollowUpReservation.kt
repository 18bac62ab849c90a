package com.daltalix.fhrinstruments.healthplan.bean

/**
 * Changes the status of a prenatal-check reservation, e.g. 6 when the user confirms it.
 */
data class FollowUpReservation(
    var id: String? = null,
    var status: Int? = null
)

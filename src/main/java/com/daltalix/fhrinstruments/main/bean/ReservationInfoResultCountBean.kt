/*
 * Carries only an integer count, with no records alongside it.
 */
package com.daltalix.fhrinstruments.main.bean

data class ReservationInfoResultCountBean(
    val count: Int,
)

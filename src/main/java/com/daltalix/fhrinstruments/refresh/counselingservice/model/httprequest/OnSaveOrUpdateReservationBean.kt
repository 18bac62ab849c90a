/*
 * Carries the fields for saving or updating a reservation. Every field is nullable and defaults to
 * null, so callers set only the fields they need.
 */
package com.daltalix.fhrinstruments.refresh.counselingservice.model.httprequest

data class OnSaveOrUpdateReservationBean(
    val createId: String? = null,
    val createTime: String? = null,
    val doctorId: String? = null,
    val id: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val reservationTime: String? = null,
    val updateReservationTime: String? = null,
    val status: Int? = null,
    val userId: String? = null,
    val type: Int? = null,
    val serviceType: Int? = null
)

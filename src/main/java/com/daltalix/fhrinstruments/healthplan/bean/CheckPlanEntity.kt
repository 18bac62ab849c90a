/*
 * Holds one check-plan record with week-range, reservation and status fields. Every field is
 * nullable and defaults to null except isVipRound, which defaults to false, so a no-argument call
 * is valid. Serializable allows Java serialization.
 */
package com.daltalix.fhrinstruments.healthplan.bean

import java.io.Serializable

/**
 * Only reservationTime and status are var, so equals and hashCode change when either is
 * reassigned.
 */
data class CheckPlanEntity(
    val beginWeek: Int? = null,
    val description: String? = null,
    val endWeek: Int? = null,
    val hospitalRoundId: String? = null,
    val id: String? = null,
    val isEmpty: String? = null,
    val lastMenstrual: String? = null,
    val name: Int? = null,
    val pregnantId: String? = null,
    val remindTime: String? = null,
    var reservationTime: String? = null,
    val endReservationTime: String? = null,
    val sortId: Int? = null,
    var status: Int? = null,
    val summary: String? = null,
    val type: Int? = null,
    val userId: String? = null,
    val vipId: String? = null,
    val focus: String? = null,
    val isReserve: Int? = null,
    val doctorName: String? = null,
    val outpatientType: Int? = null,
    val reservationStatus: Int? = null,
    val department: String? = null,
    val reservationId: String? = null,
    val isVipRound: Boolean = false
): Serializable

/*
 * Passes the reservation request to service unchanged, and saveOrUpdateReservation wraps the call.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.FollowUpReservationRequest

suspend fun HealthRepository.requestSaveOrUpdateReservation(request: FollowUpReservationRequest) =
    service.saveOrUpdateReservation(request)

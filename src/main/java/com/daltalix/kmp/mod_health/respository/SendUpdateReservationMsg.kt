/*
 * Forwards the reservation id to service for sendUpdateReservationMsg.
 */
package com.daltalix.kmp.mod_health.respository

suspend fun HealthRepository.requestSendUpdateReservationMsg(id: String) =
    service.sendUpdateReservationMsg(id)

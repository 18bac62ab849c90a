/*
 * Passes the reservation ID unchanged to the Repro confirm service call and suspends until it
 * returns.
 */
package com.daltalix.im.ui.chat

import com.daltalix.im.http.HttpRepo

suspend fun confirmReproReservation(reservationId: String) =
    HttpRepo.iMService.confirmReproReservation(reservationId)

/*
 * Passes the reservation ID unchanged to the Mdt confirm service call and suspends until it
 * returns.
 */
package com.daltalix.im.ui.chat

import com.daltalix.im.http.HttpRepo

suspend fun confirmMdtReservation(reservationId: String) =
    HttpRepo.iMService.confirmMdtReservation(reservationId)

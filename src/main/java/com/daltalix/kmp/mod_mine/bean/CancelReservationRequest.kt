/*
 * Serializable request body holding a reservation id, status and service type, with
 * STATUS_CANCELED fixed at 4.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class CancelReservationRequest(
    val id: String? = null,
    val status: Int? = null,
    val serviceType: Int? = null,
) {
    companion object {
        const val STATUS_CANCELED = 4
    }
}

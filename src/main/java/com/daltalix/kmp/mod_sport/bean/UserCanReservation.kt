package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * Whether the user's hospital offers on-site exercise guidance, which the reservation page shows.
 */
@Serializable
data class UserCanReservation(
    val isSupportOnSiteGuide: Boolean? = null,
)

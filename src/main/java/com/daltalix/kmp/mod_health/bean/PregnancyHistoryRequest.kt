/*
 * Serializable request carrying one user's pregnancy history record: its id, owner, a numeric
 * status, and pregnancy and delivery counts.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers may set only some.
 */
@Serializable
data class PregnancyHistoryRequest (
    val id                          : String? = null,
    val userId                      : String? = null,
    val status                      : Int? = null,
    val pregnancyNumber             : Int? = null,
    val deliveriesNumber            : Int? = null,
)

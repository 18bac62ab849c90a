/*
 * Serializable pregnancy archive request with record id, user id and lastMenstrualFirst held as
 * plain text; every field is optional and defaults to null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class PregnantArchiveRequest (
    val id                              : String? = null,
    val userId                          : String? = null,
    val lastMenstrualFirst              : String? = null,
)

/*
 * Carries one optional id string for a request, null by default.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Lets kotlinx.serialization encode and decode this class.
 */
@Serializable
data class ArchiveUserRequest(
    val id: String? = null
)

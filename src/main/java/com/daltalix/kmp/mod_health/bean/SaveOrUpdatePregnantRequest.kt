/*
 * Serializable request bundling a pregnant archive and an archive user, each null when omitted.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveOrUpdatePregnantRequest(
    val opregnant: PregnantArchiveRequest? = null,
    val susers: ArchiveUserRequest? = null,
)

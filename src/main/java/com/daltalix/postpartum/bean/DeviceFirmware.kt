/*
 * Describes a firmware release: version name, file URLs, change notes and update time, each
 * nullable.
 */
package com.daltalix.postpartum.bean

import kotlin.time.Instant

data class DeviceFirmware(
    val versionName: String?,
    val firmwareFileUrls:String?,
    val updatedContent: String?,
    val updatedAt: Instant?
)

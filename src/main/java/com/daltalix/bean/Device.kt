/*
 * Immutable value describing one device.
 */
package com.daltalix.bean

import java.util.UUID

/**
 * Only id and model must be present; the other identifiers accept null.
 */
data class Device(
    val id: UUID,
    val model: String,
    val serialNumber: String?,
    val bleName: String?,
    val macAddress: String?,
    val firmwareVersion: String?,
    val hardwareVersion: String?
)

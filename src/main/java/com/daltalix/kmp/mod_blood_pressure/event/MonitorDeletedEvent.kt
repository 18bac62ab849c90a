/*
 * Wraps a monitor id string as an AppEvent value.
 */
package com.daltalix.kmp.mod_blood_pressure.event

import com.daltalix.kmp.overseas.event.AppEvent

/**
 * As a data class, two events with equal ids compare equal.
 */
data class MonitorDeletedEvent(val monitorId: String) : AppEvent

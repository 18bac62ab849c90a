/*
 * Declares an AppEvent whose only payload is a monitorId string.
 */
package com.daltalix.kmp.mod_jaundice.event

import com.daltalix.kmp.overseas.event.AppEvent

data class MonitorDeletedEvent(val monitorId: String) : AppEvent

/*
 * Wraps a HealthHistoryBean as an AppEvent, so it can go wherever AppEvent values are accepted.
 */
package com.daltalix.kmp.mod_profile.bean

import com.daltalix.kmp.overseas.event.AppEvent

data class HealthHistorySavedEvent(
    val bean: HealthHistoryBean
) : AppEvent

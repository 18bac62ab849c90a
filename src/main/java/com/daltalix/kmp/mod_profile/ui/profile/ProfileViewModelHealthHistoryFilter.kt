/*
 * Wraps a downstream collector so that only HealthHistorySavedEvent values pass through to it.
 * ProfileViewModelHealthHistoryFlow creates one of these for each collection to filter a mixed
 * event stream.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.HealthHistorySavedEvent
import kotlinx.coroutines.flow.FlowCollector

/** 过滤特定事件类型 */
class ProfileViewModelHealthHistoryFilter<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Only HealthHistorySavedEvent values reach downstream; every other value, including null,
        // is silently dropped.
        when (value) {
            is HealthHistorySavedEvent -> downstream.emit(value as T)
            else -> null
        }
    }
}

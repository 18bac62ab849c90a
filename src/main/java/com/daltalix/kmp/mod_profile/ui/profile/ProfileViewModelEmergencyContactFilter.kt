/*
 * Passes on to the wrapped collector only values that are an EmergencyContactSavedEvent, and drops
 * everything else, null included, without error.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.EmergencyContactSavedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileViewModelEmergencyContactFilter(
    private val collector: FlowCollector<EmergencyContactSavedEvent>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is EmergencyContactSavedEvent) {
            collector.emit(value)
        }
    }
}

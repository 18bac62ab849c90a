/*
 * Exposes an untyped upstream flow as a flow of EmergencyContactSavedEvent: each collection runs
 * the upstream once through ProfileViewModelEmergencyContactFilter, so other values never reach
 * the collector.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import com.daltalix.kmp.mod_profile.bean.EmergencyContactSavedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileViewModelEmergencyContactFlow(
    private val upstream: Flow<Any?>,
) : Flow<EmergencyContactSavedEvent> {
    override suspend fun collect(collector: FlowCollector<EmergencyContactSavedEvent>) {
        upstream.collect(ProfileViewModelEmergencyContactFilter(collector))
    }
}

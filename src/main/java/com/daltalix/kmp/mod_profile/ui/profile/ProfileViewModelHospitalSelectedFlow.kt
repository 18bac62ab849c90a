/*
 * Exposes an upstream stream of mixed values as a cold flow that delivers only
 * HospitalSelectedEvent values, by routing each collection through
 * ProfileViewModelHospitalSelectedFilter.
 */
package com.daltalix.kmp.mod_profile.ui.profile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 过滤特定事件类型 */
class ProfileViewModelHospitalSelectedFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Each collect wraps its own collector, so every subscriber gets the filtered stream.
        upstream.collect(ProfileViewModelHospitalSelectedFilter(collector))
    }
}

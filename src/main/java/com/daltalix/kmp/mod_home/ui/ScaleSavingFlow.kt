/*
 * Narrows a Flow<Any> to ScaleSavingInformationEvent: each collect call collects the source anew
 * through a ScaleSavingFilter, so only matching items arrive.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.ScaleSavingInformationEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ScaleSavingFlow(
    private val source: Flow<Any>
) : Flow<ScaleSavingInformationEvent> {

    override suspend fun collect(collector: FlowCollector<ScaleSavingInformationEvent>) {
        source.collect(ScaleSavingFilter(collector))
    }
}

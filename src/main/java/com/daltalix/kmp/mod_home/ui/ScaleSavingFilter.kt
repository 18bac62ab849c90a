/*
 * Lets a ScaleSavingInformationEvent collector accept values of any type: non-matching values are
 * silently dropped and matching ones are forwarded downstream.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.overseas.event.ScaleSavingInformationEvent

import kotlinx.coroutines.flow.FlowCollector

internal class ScaleSavingFilter(
    private val downstream: FlowCollector<ScaleSavingInformationEvent>
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (value is ScaleSavingInformationEvent) {
            downstream.emit(value)
        }
    }
}

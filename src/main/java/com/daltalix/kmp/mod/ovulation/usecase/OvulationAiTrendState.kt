/*
 * Closed set of states for an AI trend request: idle, generating, failed with an optional message,
 * or succeeded with trend data.
 */
package com.daltalix.kmp.mod.ovulation.usecase

import com.daltalix.kmp.mod.ovulation.model.OvulationAiTrendBean

sealed interface OvulationAiTrendState {
    data object Idle : OvulationAiTrendState

    data object Generating : OvulationAiTrendState

    data class Failure(val message: String?) : OvulationAiTrendState

    data class Success(val data: OvulationAiTrendBean) : OvulationAiTrendState
}

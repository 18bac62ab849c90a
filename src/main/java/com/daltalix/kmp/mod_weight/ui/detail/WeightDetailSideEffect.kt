/*
 * One-shot effects for the weight detail screen. WeightDetailEffectCollector maps each case to a
 * UI action.
 */
package com.daltalix.kmp.mod_weight.ui.detail

sealed interface WeightDetailSideEffect {
    data class ShowToast(val message: String) : WeightDetailSideEffect
    data object NavigateBack : WeightDetailSideEffect
    data class OpenAskExpert(val prompt: String) : WeightDetailSideEffect
    data class OpenGroupChat(val groupId: String) : WeightDetailSideEffect
}

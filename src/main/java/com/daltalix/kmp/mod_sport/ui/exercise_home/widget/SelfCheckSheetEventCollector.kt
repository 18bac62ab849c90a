/*
 * Relays home-screen UI events into Compose state; a close event hides the self-check sheet by
 * setting the shared visibility flag to false.
 */
package com.daltalix.kmp.mod_sport.ui.exercise_home.widget

import androidx.compose.runtime.MutableState

import com.daltalix.kmp.mod_sport.ui.exercise_home.ExerciseHomeUiEvent

import kotlinx.coroutines.flow.FlowCollector

internal class SelfCheckSheetEventCollector<T>(
    private val showSelfCheckSheetDelegate: MutableState<Boolean>,
) : FlowCollector<ExerciseHomeUiEvent> {
    override suspend fun emit(value: ExerciseHomeUiEvent) {
        when (value) {
            // Any other event type matches no branch and leaves the flag untouched.
            ExerciseHomeUiEvent.CloseSelfCheckSheet -> showSelfCheckSheetDelegate.value = false
        }
    }
}

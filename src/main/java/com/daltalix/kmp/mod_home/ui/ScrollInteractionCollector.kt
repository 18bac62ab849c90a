package com.daltalix.kmp.mod_home.ui

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.flow.FlowCollector

// Marks the list as scrolled by the user once a drag starts.
internal class ScrollInteractionCollector(
    private val userHasScrolled: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Only a drag start sets the flag, and nothing here clears it, so it stays true
        // afterwards.
        if (interaction is DragInteraction.Start) {
            userHasScrolled.value = true
        }
    }
}

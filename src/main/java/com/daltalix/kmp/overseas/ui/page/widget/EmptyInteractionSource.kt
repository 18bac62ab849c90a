package com.daltalix.kmp.overseas.ui.page.widget

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

// Interaction source that discards every interaction, so clicks show no indication.
internal class EmptyInteractionSource : MutableInteractionSource {
    override val interactions: Flow<Interaction> = emptyFlow()

    /**
     * Interactions are dropped, so collectors of the empty flow never receive them.
     */
    override suspend fun emit(interaction: Interaction) = Unit

    /**
     * Reports success so callers never treat the dropped emission as a failure.
     */
    override fun tryEmit(interaction: Interaction): Boolean = true
}

package com.daltalix.kmp.ai.agent.psychology

import androidx.compose.runtime.Composable

/**
 * One lambda instance lives here, reused by every reference to it.
 */
public object `ComposableSingletons$PsychologyAgentSpecKt` {
  // Shared composable content that renders the psychology agent screen for its view model.
  internal val `lambda$855310064`: @Composable (PsychologyAgentViewModel) -> Unit = { PsychologyAgentScreen(it) }
}

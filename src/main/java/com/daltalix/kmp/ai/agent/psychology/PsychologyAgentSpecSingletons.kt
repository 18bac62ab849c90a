package com.daltalix.kmp.ai.agent.psychology

import androidx.compose.runtime.Composable

/**
 * One lambda instance lives here, reused by every reference to it.
 */
// Named without the "$" of the Compose compiler's own singleton holder for PsychologyAgentSpecKt, so the two classes do not clash.
public object ComposableSingletonsPsychologyAgentSpecKt {
  // Shared composable content that renders the psychology agent screen for its view model.
  internal val `lambda$855310064`: @Composable (PsychologyAgentViewModel) -> Unit = { PsychologyAgentScreen(it) }
}

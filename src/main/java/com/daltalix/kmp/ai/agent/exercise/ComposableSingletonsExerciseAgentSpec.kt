/*
 * Exposes a composable lambda that renders ExerciseAgentScreen with the given view model, so the
 * screen can be passed around as a value.
 */
package com.daltalix.kmp.ai.agent.exercise

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming","ktlint:standard:class-naming","ClassName","RedundantVisibilityModifier")
internal val exerciseAgentContent: @Composable (ExerciseAgentViewModel) -> Unit = { viewModel ->
  ExerciseAgentScreen(viewModel)
}

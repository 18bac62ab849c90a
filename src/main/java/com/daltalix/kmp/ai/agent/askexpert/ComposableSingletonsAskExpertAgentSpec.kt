/*
 * Holds one composable lambda that renders AiHealthReportSummaryScreen for a given view model, so
 * callers reuse one instance.
 */
package com.daltalix.kmp.ai.agent.askexpert

import androidx.compose.runtime.Composable

internal object ComposableSingletonsAskExpertAgentSpec {
  public val healthReportSummaryContent: @Composable (viewModel: AiHealthReportSummaryViewModel) -> Unit =
      @Composable { viewModel ->
        AiHealthReportSummaryScreen(viewModel = viewModel)
      }
}

/*
 * Lets Ktorfit obtain AskExpertAgentService through ClassProvider; create wires the implementation
 * with the same base URL, client and new helper as createAskExpertAgentService.
 */
package com.daltalix.kmp.ai.agent.askexpert

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _AskExpertAgentServiceProvider : ClassProvider<AskExpertAgentService> {
  override fun create(_ktorfit: Ktorfit): AskExpertAgentService =
      _AskExpertAgentServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
      KtorfitConverterHelper(_ktorfit))
}

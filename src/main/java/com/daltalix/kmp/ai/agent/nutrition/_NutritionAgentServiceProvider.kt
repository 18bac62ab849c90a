/*
 * Supplies Ktorfit with a NutritionAgentService, built from the Ktorfit instance's base URL, HTTP
 * client and a converter helper wrapping that instance.
 */
package com.daltalix.kmp.ai.agent.nutrition

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _NutritionAgentServiceProvider : ClassProvider<NutritionAgentService> {
  /**
   * Each call constructs a new implementation; nothing is cached between calls.
   */
  override fun create(_ktorfit: Ktorfit): NutritionAgentService = _NutritionAgentServiceImpl(_ktorfit.baseUrl,_ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

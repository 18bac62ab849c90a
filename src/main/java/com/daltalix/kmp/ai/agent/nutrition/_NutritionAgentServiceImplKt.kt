/*
 * Builds the nutrition service from this Ktorfit instance's base URL and HTTP client.
 */
package com.daltalix.kmp.ai.agent.nutrition

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createNutritionAgentService(): NutritionAgentService =
    _NutritionAgentServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

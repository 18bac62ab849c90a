/*
 * Extension that builds the insight service from a configured Ktorfit instance's base URL and
 * client.
 */
package com.daltalix.kmp.overseas.usecase.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createAiInsightApiService(): AiInsightApiService = _AiInsightApiServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

/*
 * Lets Ktorfit construct the insight service through its class-provider hook, wiring the same base
 * URL, client and converter helper as the extension function.
 */
package com.daltalix.kmp.overseas.usecase.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _AiInsightApiServiceProvider : ClassProvider<AiInsightApiService> {
    override fun create(_ktorfit: Ktorfit): AiInsightApiService = _AiInsightApiServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

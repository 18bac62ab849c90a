/*
 * Implements Ktorfit's ClassProvider for AiAgentService; create builds _AiAgentServiceImpl from
 * the given Ktorfit's base URL, HTTP client and converter helper, as createAiAgentService does.
 */
package com.daltalix.kmp.ai.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _AiAgentServiceProvider : ClassProvider<AiAgentService> {
    public override fun create(_ktorfit: Ktorfit): AiAgentService =
        _AiAgentServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
            KtorfitConverterHelper(_ktorfit))
}

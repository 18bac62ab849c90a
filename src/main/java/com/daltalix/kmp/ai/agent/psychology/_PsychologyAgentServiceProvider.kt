/*
 * Lets Ktorfit obtain PsychologyAgentService through its ClassProvider hook; create builds it from
 * that Ktorfit's base URL and client plus a new converter helper.
 */
package com.daltalix.kmp.ai.agent.psychology

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _PsychologyAgentServiceProvider: ClassProvider<PsychologyAgentService> {
    override fun create(_ktorfit: Ktorfit): PsychologyAgentService = 
        _PsychologyAgentServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

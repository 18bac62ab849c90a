package com.daltalix.kmp.ai.agent.psychology

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Creates an instance of [PsychologyAgentService] backed by the [Ktorfit]
 */
fun Ktorfit.createPsychologyAgentService(): PsychologyAgentService = 
    _PsychologyAgentServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

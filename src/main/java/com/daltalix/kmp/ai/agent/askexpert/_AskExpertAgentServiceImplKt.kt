/*
 * Builds the AskExpertAgentService implementation from this Ktorfit's base URL, HTTP client and a
 * new converter helper.
 */
package com.daltalix.kmp.ai.agent.askexpert

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@JvmSuppressWildcards
public fun Ktorfit.createAskExpertAgentService(): AskExpertAgentService =
    _AskExpertAgentServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

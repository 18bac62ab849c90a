/*
 * Builds an AiAgentService from a Ktorfit instance, passing its base URL, HTTP client and a
 * converter helper.
 */
@file:JvmName("_AiAgentServiceImplKt")

package com.daltalix.kmp.ai.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createAiAgentService(): AiAgentService =
    _AiAgentServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

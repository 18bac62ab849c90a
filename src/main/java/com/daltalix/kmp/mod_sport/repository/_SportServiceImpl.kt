package com.daltalix.kmp.mod_sport.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Builds the service on this instance's baseUrl and httpClient.
 */
public fun Ktorfit.createSportService(): SportService = _SportServiceImpl(baseUrl,
        httpClient, KtorfitConverterHelper(this))

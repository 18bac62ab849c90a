package com.daltalix.kmp.mod_baby_growth.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Builds the service from this Ktorfit's base URL, HTTP client and converters.
 */
public fun Ktorfit.createBabyGrowthService(): BabyGrowthService = _BabyGrowthServiceImpl(
    baseUrl = this.baseUrl,
    client = this.httpClient,
    converter = KtorfitConverterHelper(this)
)

/*
 * Builds the BabyGrowthService implementation for a Ktorfit instance, passing on its base URL, its
 * HTTP client and a converter helper wrapping that same instance.
 */
package com.daltalix.kmp.mod_baby_growth.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _BabyGrowthServiceProvider : ClassProvider<BabyGrowthService> {
    override fun create(_ktorfit: Ktorfit): BabyGrowthService =
        _BabyGrowthServiceImpl(
            _baseUrl = _ktorfit.baseUrl,
            _httpClient = _ktorfit.httpClient,
            _helper = KtorfitConverterHelper(_ktorfit)
        )
}

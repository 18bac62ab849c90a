package com.daltalix.kmp.mod_health.respository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * The suppression covers the cast to HealthService below.
 */
@Suppress("UNCHECKED_CAST")
fun Ktorfit.createHealthService(): HealthService {
    // The service shares this Ktorfit's base URL, HTTP client and converters.
    return _HealthServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this)) as HealthService
}

/*
 * Lets Ktorfit build a HealthService through its ClassProvider hook, wiring the implementation to
 * the given Ktorfit's base URL, client and converters.
 */
package com.daltalix.kmp.mod_health.respository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _HealthServiceProvider() : ClassProvider<HealthService> {
    override fun create(_ktorfit: Ktorfit): HealthService {
        return _HealthServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit)) as HealthService
    }
}

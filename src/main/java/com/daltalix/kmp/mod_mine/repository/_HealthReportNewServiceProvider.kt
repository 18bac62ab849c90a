/*
 * Offers the same construction through Ktorfit's ClassProvider, building a new implementation and
 * converter helper on each create call.
 */
package com.daltalix.kmp.mod_mine.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _HealthReportNewServiceProvider : ClassProvider<HealthReportNewService> {
    override fun create(_ktorfit: Ktorfit): HealthReportNewService = _HealthReportNewServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

/*
 * Gives Ktorfit a factory that builds the OvulationTestStripApiService implementation from a
 * Ktorfit instance's base URL, HTTP client and converter helper.
 */
package com.daltalix.kmp.mod.ovulation.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

class _OvulationTestStripApiServiceProvider :
    ClassProvider<OvulationTestStripApiService> {
    override fun create(_ktorfit: Ktorfit): OvulationTestStripApiService =
        _OvulationTestStripApiServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

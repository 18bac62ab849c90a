/*
 * Supplies a ClassProvider for PsychologyService that builds the same implementation as
 * createPsychologyService.
 */
package com.daltalix.kmp.mod_psychology.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

internal class _PsychologyServiceProvider() : ClassProvider<PsychologyService> {
    /**
     * Each call creates a new implementation and converter helper.
     */
    override fun create(_ktorfit: Ktorfit): PsychologyService {
        return _PsychologyServiceImpl(_ktorfit.baseUrl,_ktorfit.httpClient,KtorfitConverterHelper(_ktorfit))
    }
}

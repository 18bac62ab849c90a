/*
 * Creates a HomeService for Ktorfit's ClassProvider lookup by wrapping the given Ktorfit's base
 * URL, client and a new KtorfitConverterHelper in _HomeServiceImpl.
 */
package com.daltalix.kmp.mod_home.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _HomeServiceProvider: ClassProvider<HomeService> {
    /**
     * Every create call builds a new implementation and a new helper; nothing is cached between
     * calls.
     */
    override fun create(_ktorfit: Ktorfit): HomeService = _HomeServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

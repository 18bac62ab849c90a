/*
 * Implements Ktorfit's ClassProvider for SportService. create builds _SportServiceImpl from the
 * given Ktorfit's base URL and HTTP client, plus a new converter helper.
 */
package com.daltalix.kmp.mod_sport.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _SportServiceProvider : ClassProvider<SportService> {
    public override fun create(_ktorfit: Ktorfit): SportService = _SportServiceImpl(_ktorfit.baseUrl,
            _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

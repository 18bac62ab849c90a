/*
 * Builds a MainService from this Ktorfit's base URL, HTTP client and a converter helper over
 * itself.
 */
package com.daltalix.kmp.overseas.config

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public
    fun Ktorfit.createMainService(): MainService = _MainServiceImpl(baseUrl,
    httpClient, KtorfitConverterHelper(this))

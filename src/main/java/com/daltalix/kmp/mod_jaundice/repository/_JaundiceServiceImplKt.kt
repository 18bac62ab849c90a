/*
 * An extension that builds a JaundiceService from a Ktorfit instance, reusing its base URL and
 * HTTP client.
 */
package com.daltalix.kmp.mod_jaundice.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createJaundiceService(): JaundiceService {
    return _JaundiceServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))
}

/*
 * Creates a DictionaryService from a Ktorfit instance, passing its base URL, HTTP client and a
 * converter helper.
 */
package com.daltalix.kmp.overseas.dictionary

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

internal fun Ktorfit.createDictionaryService(): DictionaryService = _DictionaryServiceImpl(baseUrl,
    httpClient, KtorfitConverterHelper(this))

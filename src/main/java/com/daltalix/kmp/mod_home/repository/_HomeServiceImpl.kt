package com.daltalix.kmp.mod_home.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Creates the implementation of [HomeService]
 */
internal fun Ktorfit.createHomeService(): HomeService = _HomeServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

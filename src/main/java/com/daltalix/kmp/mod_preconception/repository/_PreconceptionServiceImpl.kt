package com.daltalix.kmp.mod_preconception.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Creates the generated implementation of [PreconceptionService]
 */
public fun Ktorfit.createPreconceptionService(): PreconceptionService =
    _PreconceptionServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

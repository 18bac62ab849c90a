package com.daltalix.kmp.healthdata.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Creates an instance of 'HuaweiHealthApi'.
 */
public fun Ktorfit.createHuaweiHealthApi(): HuaweiHealthApi =
    _HuaweiHealthApiImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

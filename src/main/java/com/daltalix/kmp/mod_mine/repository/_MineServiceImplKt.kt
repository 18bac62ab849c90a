/*
 * Builds a MineService from a Ktorfit instance, passing its base URL, HTTP client and a converter
 * helper that wraps it.
 */
@file:JvmName("_MineServiceImplKt")

package com.daltalix.kmp.mod_mine.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public fun Ktorfit.createMineService(): MineService = _MineServiceImpl(
    baseUrl,
    httpClient,
    KtorfitConverterHelper(this),
)

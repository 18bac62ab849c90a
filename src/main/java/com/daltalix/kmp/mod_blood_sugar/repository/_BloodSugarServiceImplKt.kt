package com.daltalix.kmp.mod_blood_sugar.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Creates an instance of the default implementation of [BloodSugarService]
 *
 * @return The created service Implementation
 */
public fun Ktorfit.createBloodSugarService(): BloodSugarService =
    `_BloodSugarServiceImpl`(this.baseUrl, this.httpClient, KtorfitConverterHelper(this))

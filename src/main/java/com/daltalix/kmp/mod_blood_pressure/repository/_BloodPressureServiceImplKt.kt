package com.daltalix.kmp.mod_blood_pressure.repository

import de.jensklingenberg.ktorfit.Ktorfit

/**
 * GENERATED CODE, do not edit!
 */
public fun Ktorfit.createBloodPressureService(): BloodPressureService = _BloodPressureServiceImpl(this.baseUrl, this.httpClient, de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper(this))

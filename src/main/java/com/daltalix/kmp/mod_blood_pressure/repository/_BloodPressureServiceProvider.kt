package com.daltalix.kmp.mod_blood_pressure.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider

/**
 * GENERATED CODE, do not edit!
 */
public class _BloodPressureServiceProvider : ClassProvider<BloodPressureService> {
	override fun create(_ktorfit: Ktorfit): BloodPressureService = _BloodPressureServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper(_ktorfit))
}

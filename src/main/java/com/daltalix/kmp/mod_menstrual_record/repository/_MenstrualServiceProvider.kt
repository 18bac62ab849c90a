/*
 * Implements ClassProvider so a Ktorfit instance can create a MenstrualService, building
 * _MenstrualServiceImpl from that instance's base URL, HTTP client and a new converter helper.
 */
package com.daltalix.kmp.mod_menstrual_record.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _MenstrualServiceProvider : ClassProvider<MenstrualService> {
    override fun create(_ktorfit: Ktorfit): MenstrualService =
            _MenstrualServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
        KtorfitConverterHelper(_ktorfit))
}

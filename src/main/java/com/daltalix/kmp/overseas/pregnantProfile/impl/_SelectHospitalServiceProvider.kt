/*
 * Builds the Ktorfit-generated SelectHospitalService implementation, handing it the Ktorfit
 * instance's base URL, HTTP client and a converter helper wrapping that instance.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _SelectHospitalServiceProvider : ClassProvider<SelectHospitalService> {
    public override fun create(_ktorfit: Ktorfit): SelectHospitalService =
        _SelectHospitalServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
            KtorfitConverterHelper(_ktorfit))
}

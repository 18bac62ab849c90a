/*
 * Builds a MedicineService for a given Ktorfit instance by passing that instance's base URL, HTTP
 * client and a converter helper bound to it into _MedicineServiceImpl.
 */
package com.daltalix.kmp.mod_medicine.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _MedicineServiceProvider : ClassProvider<MedicineService> {
    public override fun create(_ktorfit: Ktorfit): MedicineService = _MedicineServiceImpl(
        _ktorfit.baseUrl,
        _ktorfit.httpClient,
        KtorfitConverterHelper(_ktorfit)
    )
}

/*
 * Lets Ktorfit create HealthDataApi through its ClassProvider hook, passing its base URL, client
 * and a fresh converter helper into _HealthDataApiImpl.
 */
package com.daltalix.kmp.healthdata.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _HealthDataApiProvider : ClassProvider<HealthDataApi> {
  public override fun create(_ktorfit: Ktorfit): HealthDataApi {
    return _HealthDataApiImpl(
        _baseUrl = _ktorfit.baseUrl,
        _httpClient = _ktorfit.httpClient,
        _helper = KtorfitConverterHelper(_ktorfit),
    
    )
       
  }
}

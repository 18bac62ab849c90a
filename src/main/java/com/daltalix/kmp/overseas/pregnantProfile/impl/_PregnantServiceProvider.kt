/*
 * Lets Ktorfit obtain a PregnantService through the ClassProvider interface, building the same
 * implementation as createPregnantService from the given Ktorfit's base URL and client.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _PregnantServiceProvider : ClassProvider<PregnantService> {
  public override fun create(_ktorfit: Ktorfit): PregnantService {
    return _PregnantServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
  }
}

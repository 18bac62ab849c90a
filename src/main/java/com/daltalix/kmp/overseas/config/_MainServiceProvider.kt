/*
 * ClassProvider that builds the same _MainServiceImpl as createMainService, taking the base URL,
 * client and converter helper from the Ktorfit it is given.
 */
package com.daltalix.kmp.overseas.config

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _MainServiceProvider : ClassProvider<MainService> {
  override
      fun create(_ktorfit: Ktorfit): MainService {
    return _MainServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit)
        )
  }
}

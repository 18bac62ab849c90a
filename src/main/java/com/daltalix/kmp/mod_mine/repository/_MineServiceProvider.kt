/*
 * Implements Ktorfit's ClassProvider for MineService: create builds a _MineServiceImpl from the
 * given Ktorfit's base URL and HTTP client, plus a converter helper that wraps it.
 */
package com.daltalix.kmp.mod_mine.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _MineServiceProvider : ClassProvider<MineService> {
  public override fun create(_ktorfit: Ktorfit): MineService {
    return _MineServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
        KtorfitConverterHelper(_ktorfit))
  }
}

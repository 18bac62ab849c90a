/*
 * Supplies PostpartumService through Ktorfit's ClassProvider interface, building the same
 * implementation as createPostpartumService.
 */
package com.daltalix.kmp.mod_postpartum.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _PostpartumServiceProvider : ClassProvider<PostpartumService> {
  /**
   * Each call returns a new instance.
   */
  override fun create(_ktorfit: Ktorfit): PostpartumService =
      _PostpartumServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient, (KtorfitConverterHelper(_ktorfit)))
}

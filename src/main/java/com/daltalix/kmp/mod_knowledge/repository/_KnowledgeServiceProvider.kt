/*
 * Lets Ktorfit create KnowledgeService through its class-provider lookup, using the same wiring as
 * createKnowledgeService.
 */
package com.daltalix.kmp.mod_knowledge.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _KnowledgeServiceProvider : ClassProvider<KnowledgeService> {
  /**
   * Each call builds a new implementation and converter helper from the given Ktorfit.
   */
  override fun create(_ktorfit: Ktorfit): KnowledgeService =
      _KnowledgeServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
      KtorfitConverterHelper(_ktorfit)) as KnowledgeService
}

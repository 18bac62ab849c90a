package com.daltalix.kmp.mod_knowledge.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Builds the generated implementation from this Ktorfit's base URL, HTTP client and converters.
 */
@Suppress("FunctionName", "RedundantVisibilityModifier" , "UNCHECKED_CAST", "USELESS_CAST")
public fun Ktorfit.createKnowledgeService(): KnowledgeService {
  return _KnowledgeServiceImpl(this.baseUrl, this.httpClient, KtorfitConverterHelper(this)) as
      KnowledgeService
}

/*
 * Supplies GlobalSearchService through Ktorfit's ClassProvider hook: create builds the same
 * implementation as createGlobalSearchService, from the given Ktorfit's base URL, HTTP client and
 * a new converter helper.
 */
package com.daltalix.kmp.mod_global_search.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@Suppress(
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UnusedImports",
    "USELESS_CAST",
)
public class _GlobalSearchServiceProvider : ClassProvider<GlobalSearchService> {
    override fun create(_ktorfit: Ktorfit): GlobalSearchService =
            _GlobalSearchServiceImpl(
                    _ktorfit.baseUrl,
                    _ktorfit.httpClient,
                    _helper = KtorfitConverterHelper(_ktorfit)
                )
}

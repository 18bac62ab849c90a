package com.daltalix.kmp.mod_global_search.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@Suppress(
    "UNCHECKED_CAST",
    "RedundantVisibilityModifier",
    "UNUSED_ANONYMOUS_PARAMETER",
    "UnusedImports",
    "USELESS_CAST",
)
/**
 * Uses this Ktorfit's baseUrl and httpClient. The service paths have no leading slash, so they
 * resolve under baseUrl.
 */
public fun Ktorfit.createGlobalSearchService(): GlobalSearchService =
        _GlobalSearchServiceImpl(
                this.baseUrl,
                this.httpClient,
                converter = KtorfitConverterHelper(this)
            )

/*
 * Supplies PreconceptionService instances through Ktorfit's ClassProvider hook. It builds the same
 * implementation as createPreconceptionService, from a given Ktorfit's base URL and client plus a
 * new converter helper.
 */
package com.daltalix.kmp.mod_preconception.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

public class _PreconceptionServiceProvider : ClassProvider<PreconceptionService> {
    override fun create(_ktorfit: Ktorfit): PreconceptionService =
        _PreconceptionServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
            KtorfitConverterHelper(_ktorfit)
        )
}

/*
 * Supplies MdtService through Ktorfit's ClassProvider interface. It builds the same implementation
 * as createMdtService from the given Ktorfit's base URL, its client and a new converter helper.
 */
package com.daltalix.kmp.mod_mdt.repository

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST", "UNUSED_ANONYMOUS_PARAMETER",
    "USELESS_CAST")
internal class _MdtServiceProvider : ClassProvider<MdtService> {
    override fun create(_ktorfit: Ktorfit): MdtService = _MdtServiceImpl(_ktorfit.baseUrl,
        _ktorfit.httpClient, KtorfitConverterHelper(_ktorfit))
}

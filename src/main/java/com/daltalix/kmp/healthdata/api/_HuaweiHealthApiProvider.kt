/*
 * Builds the health API implementation from a Ktorfit instance's base URL, HTTP client and a fresh
 * converter helper.
 */
package com.daltalix.kmp.healthdata.api

class _HuaweiHealthApiProvider : de.jensklingenberg.ktorfit.internal.ClassProvider<HuaweiHealthApi> {
    override fun create(_ktorfit: de.jensklingenberg.ktorfit.Ktorfit): HuaweiHealthApi =
        _HuaweiHealthApiImpl(_ktorfit.baseUrl, _ktorfit.httpClient, de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper(_ktorfit))
}

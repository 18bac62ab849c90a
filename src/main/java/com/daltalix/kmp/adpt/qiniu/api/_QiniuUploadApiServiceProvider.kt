/*
 * Lets Ktorfit build QiniuUploadApiService through its ClassProvider hook, passing the Ktorfit
 * instance's base URL, HTTP client and a new converter helper to the implementation.
 */
package com.daltalix.kmp.adpt.qiniu.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.ClassProvider
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

internal class _QiniuUploadApiServiceProvider : ClassProvider<QiniuUploadApiService> {
  public override fun create(_ktorfit: Ktorfit): QiniuUploadApiService =
      _QiniuUploadApiServiceImpl(_ktorfit.baseUrl, _ktorfit.httpClient,
      KtorfitConverterHelper(_ktorfit))
}

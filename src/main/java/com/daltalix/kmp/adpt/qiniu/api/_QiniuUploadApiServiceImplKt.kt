package com.daltalix.kmp.adpt.qiniu.api

import de.jensklingenberg.ktorfit.Ktorfit
import de.jensklingenberg.ktorfit.internal.KtorfitConverterHelper

/**
 * Create an instance of type [QiniuUploadApiService]
 */
public fun Ktorfit.createQiniuUploadApiService(): QiniuUploadApiService =
    _QiniuUploadApiServiceImpl(baseUrl, httpClient, KtorfitConverterHelper(this))

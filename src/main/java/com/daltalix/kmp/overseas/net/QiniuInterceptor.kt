/*
 * Coil interceptor that rewrites the memory and disk cache keys only for requests whose data
 * string contains the configured domain. The request data itself is left unchanged, and all other
 * requests proceed untouched.
 */
package com.daltalix.kmp.overseas.net

import coil3.intercept.Interceptor
import coil3.request.ImageRequest
import coil3.request.ImageResult

/**
 * 七牛云图片优化拦截器
 */
class QiniuInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val request = chain.request
        val url = request.data.toString()
        val qiniuDomain = "your-qiniu-domain.com" // 替换为真实的七牛云域名逻辑

        if (url.contains(qiniuDomain)) {
            // 去掉查询参数作为缓存 key，使同一图片的不同参数命中同一缓存
            val stripped = url.substringBefore("?")
            val newRequest = request.newBuilder()
                .diskCacheKey(stripped)
                .memoryCacheKey(stripped)
                .build()
            return chain.withRequest(newRequest).proceed()
        }
        return chain.proceed()
    }
}

/*
 * A GlideUrl that downloads from validUrl but caches under baseUrl, so refreshed URLs share one
 * cache entry.
 */
package com.daltalix.common.fix.qiniu

import com.bumptech.glide.load.model.GlideUrl

/**
 * 七牛云Glide模型（核心防重复）
 * 1. 加载地址：最新有效地址（validUrl）
 * 2. 缓存标识：基础地址（baseUrl），同一资源使用同一缓存key
 */
class LocalQiniuGlideUrl(
    private val baseUrl: String,
    private val validUrl: String
) : GlideUrl(validUrl) {
    override fun getCacheKey(): String = baseUrl
}

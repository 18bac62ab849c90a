/*
 * Turns a possibly expired Qiniu URL into a valid one through QiniuUrlManager, inside a
 * lifecycle-bound coroutine. The result goes to a callback or to Glide. getLifecycleOwnerSafe and
 * isHostActivityDestroyed both walk the ContextWrapper chain: the first picks the coroutine scope,
 * and the second stops image loads once the host Activity is destroyed or finishing. Image loads
 * use LocalQiniuGlideUrl, so refreshed URLs of one resource share a cache key.
 */
package com.daltalix.common.fix.qiniu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch

/**
 * 七牛云URL校验与刷新的扩展函数
 * 1. Context扩展：更新七牛云URL（校验过期并刷新）
 * 2. ImageView扩展：校验过期并刷新后加载图片（核心）
 */

// ---------------- 前置工具函数：安全获取LifecycleOwner ----------------
/**
 * 安全获取Context对应的LifecycleOwner
 * 1. 自动解包ContextWrapper（如ContextThemeWrapper）
 * 2. 兼容所有LifecycleOwner实现
 */
fun Context.getLifecycleOwnerSafe(): LifecycleOwner? {
    // Follows baseContext until a LifecycleOwner turns up; for example, a ContextThemeWrapper
    // around a ComponentActivity yields that Activity.
    var currentContext = this
    // 循环解包Context，直到找到LifecycleOwner或无法继续解包
    while (currentContext !is LifecycleOwner) {
        if (currentContext is ContextWrapper) {
            currentContext = currentContext.baseContext
        } else {
            // A context that is neither a LifecycleOwner nor a wrapper ends the search with null.
            return null
        }
    }
    return currentContext
}

private fun Context.isHostActivityDestroyed(): Boolean {
    var c: Context = this
    while (true) {
        // The first Activity found decides the answer, and finishing counts as destroyed, so no
        // load starts during teardown.
        if (c is Activity) {
            if (c.isDestroyed || c.isFinishing) {
                return true
            }
            return false
        }
        // With no Activity in the chain, the answer is "not destroyed", so the load still goes
        // ahead.
        if (c !is ContextWrapper) {
            return false
        }
        c = c.baseContext
    }
}

// ---------------- 核心扩展1：更新七牛云URL ----------------
/**
 * 更新七牛云URL并调用回调
 * @param originalUrl 原始URL（未校验）
 * @param callback 回调：更新后的有效URL（无效则返回原URL）
 */
fun Context.updateQiniuUrl(
    originalUrl: String?,
    callback: (String?) -> Unit
) {
    try {
        // Null or blank URLs skip the refresh and are handed back unchanged.
        if (originalUrl.isNullOrBlank() ) {
            callback(originalUrl)
            return
        }
        
        // 使用安全的getLifecycleOwner方法，全程添加异常保护
        val lifecycleOwner = getLifecycleOwnerSafe()
        // With no lifecycle there is no scope to refresh in, so the original URL is returned
        // before this function returns.
        if (lifecycleOwner == null) {
            callback(originalUrl)
            return
        }
        
        // 协程处理
        lifecycleOwner.lifecycleScope.launch {
            val validUrl = QiniuUrlManager.getValidUrl(originalUrl)
            callback(validUrl)
        }
    } catch (e: Exception) {
        // This catch only sees exceptions thrown before the launch, not ones raised inside the
        // coroutine.
        e.printStackTrace()
        // 所有异常情况下都返回原始URL，确保回调100%触发
        callback(originalUrl)
    }
}

// ---------------- 核心扩展2：ImageView加载七牛云图片 ----------------
fun ImageView.loadQiniuImage(originalUrl: String, loadFunc: ((Any) -> Unit)? = null) {
    // 仅做基础解析，结果不参与后续逻辑
    try {
        Uri.parse(originalUrl).host
    } catch (e: Exception) {
        // ignore
    }
    val glideLoad : (Any) -> Unit = { finalUrl ->
        val ownerContext = context
        if (!ownerContext.isHostActivityDestroyed()) {
            if (loadFunc != null) {
                loadFunc(finalUrl)
            } else {
                Glide.with(ownerContext)
                    .load(finalUrl)
                    .into(this)
            }
        }
    }
    // Prefers the view tree's owner and falls back to the context chain; if neither exists,
    // nothing is loaded at all.
    val lifecycleOwner = findViewTreeLifecycleOwner()
        ?: context.getLifecycleOwnerSafe()
    lifecycleOwner?.lifecycleScope?.launch {
        val validUrl = QiniuUrlManager.getValidUrl(originalUrl)
        val baseUrl = QiniuUrlManager.extractQiniuUrlIdentity(originalUrl)
        // Both the refreshed URL and its identity must be non-blank; otherwise an empty string is
        // passed as the model.
        val glideModel: Any = if (!validUrl.isNullOrBlank() && !baseUrl.isNullOrBlank()) {
            LocalQiniuGlideUrl(baseUrl = baseUrl, validUrl = validUrl)
        } else {
            ""
        }
        glideLoad(glideModel)
    }
}

/*
 * Holds one process-wide BaseProxy; set replaces it, get throws IllegalStateException until set
 * has run, and getOrNull and isInitialized let callers check first.
 */
package com.daltalix.common.base.basenew

/**
 * 全局持有者，提供给 common 模块访问宿主工程的代理实现。
 *
 * 使用方式：
 *   在宿主 Application 中调用：
 *       BaseProxyHolder.set(XxxBaseProxy())
 */
object BaseProxyHolder {

    private var proxy: BaseProxy? = null

    fun set(proxy: BaseProxy) {
        this.proxy = proxy
    }

    fun get(): BaseProxy {
        return proxy
            ?: throw IllegalStateException("BaseProxy 未初始化，请在 Application 中调用 BaseProxyHolder.set()")
    }

    fun getOrNull(): BaseProxy? = proxy

    val isInitialized: Boolean get() = proxy != null
}

package com.daltalix.kmp.overseas.net

/**
 * 网络鉴权策略接口
 *
 * <p>
 *   由业务层注入，控制：
 *   1. 请求是否放行
 *   2. 哪些状态码表示成功
 *   3. 哪些状态码触发登录失效
 *   4. 哪些状态码触发 token 刷新
 *   5. 隐私拦截时返回什么 code（默认 -100）
 * </p>
 */
interface NetworkAuthStrategy {
    /**
     * 判断接口返回码是否表示成功
     */
    fun isSuccess(code: String): Boolean = code == "200"

    /**
     * 判断接口返回码是否表示登录失效
     */
    fun isSessionExpired(code: String): Boolean = code == "401"

    /**
     * 隐私未同意时使用的错误码
     */
    fun getPrivacyBlockedCode(): String = "-100"

    /**
     * 请求是否放行
     *
     * <p>
     *   默认放行。
     * </p>
     */
    fun isRequestAllowed(): Boolean = true

    /**
     * 是否刷新 token
     *
     * <p>
     *   默认不刷新。
     * </p>
     */
    fun shouldRefreshToken(code: String): Boolean = false
}

/**
 * 默认策略：全部使用接口的默认判断
 */
object DefaultNetworkAuthStrategy : NetworkAuthStrategy

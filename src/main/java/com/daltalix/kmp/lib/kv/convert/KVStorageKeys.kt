/*
 * Holds the key names used with the stores. Some prefixed constants and isAgreePrivacy get
 * platform names in convertPlatformKey; every other key is stored under its own value.
 */
package com.daltalix.kmp.lib.kv.convert

/**
 * KV 存储键
 * 仅需维护此类的常量或变量，提供转换方法：`convertPlatformKey()`
 */
object KVStorageKeys {
    
    /** 刷新令牌 */
    const val refreshToken = "refresh_token"
    const val REFRESH_TOKEN = "kv_store_key_refresh_token"
    
    /** 访问令牌 */
    const val accessToken = "access_token"
    const val TOKEN = "kv_store_key_token"
    
    /** 令牌过期时间 */
    const val tokenExpiry = "token_expiry"
    /**
     * LOGIN_INFO has no mapping, so it is stored under its own value.
     */
    const val LOGIN_INFO = "kv_store_key_login_info"
    
    /** 用户信息 */
    const val userInfo = "user_info"
    /** 用户ID */
    const val userId = "user_id"
    /** 是否同意隐私协议 */
    const val isAgreePrivacy: String = "storage_key_is_agree_privacy_agreement"

    /** 平台键前缀 */
    private const val KEY_PREFIX = "kv_store_key_"
}

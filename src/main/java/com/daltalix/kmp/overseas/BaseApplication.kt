/*
 * Holds app-wide state shared with the network layer: tokens, privacy consent and theme choice,
 * each exposed as a read-only StateFlow over a backing MutableStateFlow. The flows start at
 * defaults (empty tokens, no consent, theme 0) until initialize() loads them from KVStore and
 * TokenStorage and registers the session-expired callback, so it should run once before they are
 * read. As TokenProvider it answers network requests, and some of those answers read KVStore
 * directly instead of the flows.
 */
package com.daltalix.kmp.overseas

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import co.touchlab.kermit.Logger as KermitLogger
import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.data.storage.TokenStorage
import com.daltalix.kmp.overseas.net.BaseViewModel
import com.daltalix.kmp.overseas.net.NetworkAuthHandler
import com.daltalix.kmp.overseas.net.TokenProvider
import com.daltalix.kmp.overseas.utils.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 放一些公共的东西（token，是否阅读了隐私协议，当前的语言等等……）
 */
open class BaseApplication(
    private val tokenStorage: TokenStorage,
    val kvStore: KVStore,
): BaseViewModel(), TokenProvider {

    /**
     * Runs at construction, before initialize(), and only logs the current locale and locale list
     * when logging is enabled.
     */
    init {
        val currentLocale = Locale.current
        val localeList = LocaleList.current
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d {
                "当前语言区域初始化 local.language:${currentLocale.language}, script:${currentLocale.script}, region:${currentLocale.region}, locals:${localeList.joinToString(",")}"
            }
        }
    }

    // ==================== 1. Token 管理逻辑 ====================

    private val _accessToken = MutableStateFlow<String?>("")
    val accessToken: StateFlow<String?> = _accessToken

    private val _refreshToken = MutableStateFlow<String?>("")
    val refreshToken: StateFlow<String?> = _refreshToken

    // ==================== 2. 隐私政策与主题管理逻辑 ====================

    val _isAgreePrivacy = MutableStateFlow(false)
    val isAgreePrivacy: StateFlow<Boolean> = _isAgreePrivacy

    /**
     * 0=跟随系统, 1=深色模式, 2=浅色模式
     */
    val _currentTheme = MutableStateFlow(0)
    val currentTheme: StateFlow<Int> = _currentTheme

    /**
     * 提供给 UI 层（Composable 组件）判断当前是否为深色主题的方法
     */
    @Composable
    fun getCurrentThemeIsDark(): Boolean {
        // Collecting the flow makes the composable recompose when the theme changes; 1 forces
        // dark, 2 forces light, and 0 or any other value follows the system setting.
        return when (currentTheme.collectAsState().value) {
            1 -> true
            2 -> false
            else -> isSystemInDarkTheme()
        }
    }

    // ==================== 3. 统一初始化引导方法 ====================

    /**
     * 统一引导阶段初始化方法
     */
    suspend fun initialize(){
        // 1. 初始化主题 (如果本地没保存，默认使用 0 跟随系统)
        _currentTheme.value = kvStore.getInt("storage_key_current_theme", 0) ?: 0
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d {
                "当前主题初始化 currentTheme:${_currentTheme.value} (isDark:${if (_currentTheme.value == 1) true else if (_currentTheme.value == 2) false else "跟随系统"})"
            }
        }

        // 2. 初始化隐私政策同意状态
        _isAgreePrivacy.value = kvStore.getBoolean("storage_key_is_agree_privacy_agreement", false) ?: false
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "隐私协议是否同意 isAgreePrivacy:${isAgreePrivacy.value}" }
        }

        // 3. 初始化本地 Token 缓存
        _accessToken.value = tokenStorage.getAccessToken()
        // Tokens here come from TokenStorage, while getAccessToken() and getRefreshToken() below
        // read KVStore keys directly, so the flows and the provider answers can differ.
        _refreshToken.value = tokenStorage.getRefreshToken()
        if (Logger.enableLog) {
            // logSecure shows only the first ten characters, so "abcdefghijkl" becomes
            // "abcdefghij***", and a null or blank value shows a placeholder.
            KermitLogger.withTag("KMP init关键状态").d { "本地Token初始化 accessToken:${_accessToken.value.logSecure()}, refreshToken:${_refreshToken.value.logSecure()}" }
        }

        // 4. 注册网络层的登录失效全局回调
        registerSessionExpiredHandler()
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "----- BaseApplicationModule 初始化完毕 ----" }
        }
    }

    /**
     * 注册网络层登录失效的全局回调
     */
    private fun registerSessionExpiredHandler() {
        // The callback only logs the reason it receives; no token is cleared and no flow changes
        // when a session expires.
        NetworkAuthHandler.init { reason ->
            // 目前只打印警告日志
            Logger.w("NetworkAuthHandler", "【TODO-暂未开启登录失效拦截】捕获到会话过期通知: $reason")
        }
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "注册登录失效全局回调 NetworkAuthHandler.init 完成" }
        }
    }

    /**
     * 同时更新内存态与 TokenStorage 持久层数据
     * @param newAccessToken 新的有效 AccessToken，传 null 表示清空
     */
    suspend fun updateAccessToken(newAccessToken: String?) {
        // Memory keeps null while storage receives an empty string, so after a restart
        // initialize() loads whatever TokenStorage returns for that empty value rather than null.
        _accessToken.value = newAccessToken
        tokenStorage.saveAccessToken(newAccessToken ?: "")
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "更新 accessToken: ${newAccessToken.logSecure()}" }
        }
    }

    /**
     * 同时更新内存态与 TokenStorage 持久层数据
     * @param newRefreshToken 新的有效 RefreshToken，传 null 表示清空
     */
    suspend fun updateRefreshToken(newRefreshToken: String?) {
        _refreshToken.value = newRefreshToken
        tokenStorage.saveRefreshToken(newRefreshToken ?: "")
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "更新 refreshToken: ${newRefreshToken.logSecure()}" }
        }
    }

    override fun isPrivacyAgreed(): Boolean {
        // Returns true if either the in-memory flag or the stored value is true, so consent stored
        // before initialize() ran is still seen; a null stored value counts as not agreed.
        if(!isAgreePrivacy.value && kvStore.getBoolean("storage_key_is_agree_privacy_agreement", false)!=true){
            return false
        }
        return true
    }

    override fun getLanguageHeader(): String {
        // Read on every call, so the header follows locale changes; only the language code is
        // sent, without script or region.
        return Locale.current.language
    }

    override fun getAccessToken(): String? {
        val token = kvStore.getString("kv_store_key_token")
        // Removes the first "Bearer " found, so "Bearer abc" yields "abc"; a token without it
        // comes back unchanged and a missing key gives null.
        val accessToken = token?.replaceFirst("Bearer ", "")
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "kmp获取token: ${accessToken.logSecure()}" }
        }
        return accessToken
    }

    override fun getRefreshToken(): String? {
        return kvStore.getString("kv_store_key_refresh_token")
    }

    override suspend fun updateTokens(accessToken: String?, refreshToken: String?) {
        // The access token is written before the refresh token, and each call sets its flow before
        // saving to storage.
        updateAccessToken(accessToken)
        updateRefreshToken(refreshToken)
    }

}

/**
 * 日志中只显示 Token 的前 10 位，空值显示为 "null/空"
 */
private fun String?.logSecure(): String =
    if (!isNullOrBlank()) "${take(10)}***" else "null/空"

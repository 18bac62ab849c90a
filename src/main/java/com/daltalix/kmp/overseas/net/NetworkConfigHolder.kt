/*
 * Holds one process-wide NetworkConfig that only init can replace; any reads before init get a
 * default-constructed NetworkConfig.
 */
package com.daltalix.kmp.overseas.net

import co.touchlab.kermit.Logger as KermitLogger

import com.daltalix.kmp.overseas.utils.Logger

/**
 * 网络配置持有器
 */
object NetworkConfigHolder {

    var currentConfig: NetworkConfig = NetworkConfig()
        private set

    fun init(config: NetworkConfig) {
        currentConfig = config
        // The timeouts are logged only when logging is enabled.
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d {
                "NetworkConfigHolder.init 全局网络配置初始化完成 (connectTimeout=${config.connectTimeoutMs}ms, refreshCooldown=${config.refreshCooldownMs}ms)"
            }
        }
    }
}

/*
 * Entry point the host app calls: initHostData logs, then resolves the current network type
 * through Constant.NetType, while switchNetType logs the requested value and passes it on
 * unchanged. Logging happens only when Logger.enableLog is true.
 */
package com.daltalix.kmp.overseas.config

import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.Logger

/**
 * KMP模块入口做初始化,其他模块统一到这边来创建
 */
object initKMP {
    //初始化网络状态值
    private fun initNetType() {
        Constant.NetType.resolveCurrentNetType()
    }

    //切换网络
    fun switchNetType(value: Int) {
        if (Logger.enableLog) co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "initKMP.switchNetType(value=$value) 接收到切换环境指令" }
        Constant.NetType.switchNetType(value)
    }

    /**
     * 同步宿主APP本地数据触发
     */
    fun initHostData() {
        if (Logger.enableLog) co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "initKMP.initHostData() 同步宿主APP本地数据触发" }
        initNetType()
    }

}

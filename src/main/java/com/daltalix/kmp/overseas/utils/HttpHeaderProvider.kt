package com.daltalix.kmp.overseas.utils

/**
 * HTTP Header 提供者接口
 *
 * 由宿主 APP 实现此接口，为 kMP 侧提供 HTTP 请求公共头信息的能力
 */
interface HttpHeaderProvider {

    /**
     * 获取设备信息描述
     *
     * @return 设备信息描述字符串
     */
    fun getDeviceInformation(): String

    /**
     * 获取注册来源
     *
     * @return 注册来源标识
     */
    fun getRegisterSource(): String

    /**
     * 获取当前 App 版本号
     *
     * @return 版本号字符串
     */
    fun getAppVersion(): String
}

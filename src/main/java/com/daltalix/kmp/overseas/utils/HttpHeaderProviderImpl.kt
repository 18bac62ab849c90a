package com.daltalix.kmp.overseas.utils

/**
 * HttpHeaderProvider 默认实现
 *
 * 从 [HttpHeaderBridge] 中获取由宿主 APP 注入的 Provider，若未设置则返回空字符串
 */
class HttpHeaderProviderImpl : HttpHeaderProvider {

    /**
     * 获取设备信息描述
     *
     * @return 设备信息描述字符串
     */
    override fun getDeviceInformation(): String = HttpHeaderBridge.getDeviceInformation()

    /**
     * 获取注册来源
     *
     * @return 注册来源标识
     */
    override fun getRegisterSource(): String = HttpHeaderBridge.getRegisterSource()

    /**
     * 获取当前 App 版本号
     *
     * @return 版本号字符串
     */
    override fun getAppVersion(): String = HttpHeaderBridge.getAppVersion()
}

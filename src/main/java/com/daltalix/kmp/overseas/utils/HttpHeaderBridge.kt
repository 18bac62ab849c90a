package com.daltalix.kmp.overseas.utils

/**
 * HTTP Header 桥接器
 *
 * 提供 HTTP 请求公共头信息
 * 由宿主 APP 注入 HttpHeaderProvider
 */
object HttpHeaderBridge {

    /**
     * 由宿主 APP 注入的 HTTP Header Provider
     */
    private var provider: HttpHeaderProvider? = null

    /**
     * 注入 HTTP Header Provider
     *
     * @param provider 实现 HttpHeaderProvider 接口的对象
     */
    fun setProvider(provider: HttpHeaderProvider?) {
        // Inject a host implementation here. HttpHeaderProviderImpl reads back through this
        // bridge, and with no provider every getter returns an empty string.
        HttpHeaderBridge.provider = provider
    }

    /**
     * 设备信息描述
     *
     * @return 设备信息描述字符串，Provider 未设置时返回空串
     */
    fun getDeviceInformation(): String = provider?.getDeviceInformation().orEmpty()

    /**
     * 注册来源标识
     * @return 注册来源，Provider 未设置时返回空字符串
     */
    fun getRegisterSource(): String = provider?.getRegisterSource().orEmpty()

    /**
     * App 版本号
     *
     * @return 版本号字符串，Provider 未设置时返回空串
     */
    fun getAppVersion(): String = provider?.getAppVersion().orEmpty()
}

/*
 * Supplies the KMP HTTP header provider with device info, registration channel and app version,
 * each read from AppUtil on every call.
 */
package com.daltalix.fhrinstruments.main.kmpbridge.header

import com.daltalix.common.utils.AppUtil
import com.daltalix.kmp.overseas.utils.HttpHeaderProvider

/**
 * 提供 KMP 需要拼到请求头里的字段。
 */
class KmpHttpHeaderProviderImpl : HttpHeaderProvider {

    override fun getDeviceInformation(): String = AppUtil.getAppInfo()

    override fun getRegisterSource(): String = AppUtil.getChannel()

    override fun getAppVersion(): String = AppUtil.getAppVersion()
}

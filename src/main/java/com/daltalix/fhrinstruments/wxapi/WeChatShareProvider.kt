package com.daltalix.fhrinstruments.wxapi

import androidx.core.content.FileProvider

/**
 * 微信SDK共享文件Provider
 * 用于FileProvider共享文件到微信
 */
class WeChatShareProvider : FileProvider()

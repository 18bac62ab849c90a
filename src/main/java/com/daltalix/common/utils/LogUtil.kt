package com.daltalix.common.utils

import com.daltalix.common.utils.log.LogCommon

/**
 * LogUtil 即 LogCommon（同样的 i/d/w 日志方法）
 */
typealias LogUtil = LogCommon

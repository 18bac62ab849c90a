package com.daltalix.kmp.ai.viewmodel.internal

/** 服务响应异常时的通用提示文案。 */
internal const val SERVICE_ERROR_TIPS = "当前服务响应异常，请稍后再试。"

package com.daltalix.kmp.ai.viewmodel.internal

/** 回答中 / 停止中的阻断提示。 */
internal const val BUSY_TIPS = "请先等待回答完成或中断回答"

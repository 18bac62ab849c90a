/*
 * Enumerates core modules, each paired with a lowercase string identifier.
 */
package com.daltalix.common.helper.track.value

import kotlinx.serialization.Serializable

/**
 * 核心模块枚举
 */
@Serializable
enum class CoreModule(val module: String) {
    PSY_AGENT("psy_agent"),  // 智能体页面
    COURSE("course"),         // 课程页面
    AI("ai")                 // AI 相关
}

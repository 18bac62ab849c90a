/*
 * Maps each upload scene to an integer senseType code. UNKNOW holds 0, app scenes use 5001 to
 * 5008, and chat image, audio and video use 2002, 2005 and 2006.
 */
package com.daltalix.common.utils.taskqueue

enum class QiniuSenseEnum(val senseType: Int) {
    UNKNOW(0),

    USER_AVATAR(5001),              // 用户头像
    DIET_AI_RECOGNITION(5002),      // 膳食AI识图
    CHECK_UP_MANUAL_RECORD(5003),   // 检查检验手工录入
    SUGGESTION(5004),               // 意见反馈
    ASK_EXPERT(5005),               // 找专家
    EARLY_FETAL_HEART_AUDIO(5006),  // 早期胎心
    FETAL_HEART_MONITOR_AUIDO(5007),// 胎心监护
    NUTRITION_AGENT(5008),          // 营养 agent

    IM_CHAT_IMAGE(2002),
    IM_CHAT_AUDIO(2005),
    IM_CHAT_VIDEO(2006)
}

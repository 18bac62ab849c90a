/*
 * Lists upload scenarios, each tied to a fixed integer senseType code, and every code is distinct.
 * The constants are only declared here, with no lookup from code back to constant.
 */
package com.daltalix.kmp.adpt.qiniu.model

enum class QiniuUploadSense(val senseType: Int) {
    /**
     * UNKNOW holds code 0, the only value outside the 2000s, 5000s and 999999.
     */
    UNKNOW(0),

    /**
     * 头像
     */
    USER_AVATAR(5001),


    /**
     * 饮食记录ai识别
     */
    DIET_AI_RECOGNITION(5002),

    /**
     * Code 5003 has no description; only its name and number identify it.
     */
    CHECK_UP_MANUAL_RECORD(5003),

    /**
     * 意见反馈
     */
    SUGGESTION(5004),

    /**
     * 问医生
     */
    ASK_EXPERT(5005),

    /**
     * 胎心音检测-未出生
     */
    EARLY_FETAL_HEART_AUDIO(5006),

    /**
     * 胎心音检测-已出生
     */
    FETAL_HEART_MONITOR_AUIDO(5007),

    /**
     * 营养BYAI
     */
    NUTRITION_AGENT(5008),

    /**
     * 排卵试纸
     */
    OVULATIONTESTSTRIP_ANALYZERIMG(5009),

    /**
     * 聊天-图片 SENSE_VALUE_UPLOAD_IMG
     */
    IM_CHAT_IMAGE(2002),

    /**
     * 聊天-音频
     */
    IM_CHAT_AUDIO(2005),


    /**
     * 聊天-视频流
     */
    IM_CHAT_VIDEO(2006),

    /**
     * 心情日记-音频
     */
    MOOD_DIARY_AUDIO(999999)
}

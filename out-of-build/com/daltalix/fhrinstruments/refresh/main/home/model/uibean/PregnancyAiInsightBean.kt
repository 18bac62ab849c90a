/*
 * Holds an AI insight's title, content, update time and generation status.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * Only title is required; the others default to empty text and GENERATING.
 */
data class PregnancyAiInsightBean(
    val title: String,
    val content: String = "",
    val updateTime: String = "",
    val status: Status = Status.GENERATING
) {
    /**
     * 状态
     */
    enum class Status {
        /**
         * 生成中
         */
        GENERATING,

        /**
         * 生成成功
         */
        SUCCESS,

        /**
         * 生成失败
         */
        FAILED
    }
}

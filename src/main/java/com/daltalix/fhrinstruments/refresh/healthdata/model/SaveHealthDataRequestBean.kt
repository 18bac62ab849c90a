/*
 * Holds the body of a save-health-data request: the user, the platform, the sync time and a list
 * of timed records.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

/**
 * 保存健康数据请求体
 */
data class SaveHealthDataRequestBean(
    val platform: String,
    val records: List<Record>,
    val syncTime: String,
    val userId: String
) {
    /**
     * Values are kept as text with a separate unit, and extra defaults to null, so callers may
     * leave it out.
     */
    data class Record(
        /** 数据类型 */
        val dataType: String,
        /** 记录时间 */
        val recordTime: Long,
        /** 单位 */
        val unit: String,
        /** 数值 */
        val value: String,
        /** 额外信息 */
        val extra: String? = null,
    )
}

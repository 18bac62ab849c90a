/*
 * Models the prenatal check reminder card as either an empty state or an active state that holds
 * ready-to-show strings plus a few optional extras. The `dateFormat` field defaults to the first
 * pattern in the companion.
 */
package com.daltalix.fhrinstruments.refresh.main.home.model.uibean

/**
 * 产检提醒 UI 状态
 */
sealed class PrenatalUiState {

    /** 无数据 */
    data object None : PrenatalUiState()

    /** 有数据 */
    data class Active(
        /** 产检 ID */
        val id: String,
        /** 提醒类型 */
        val remindType: Int,
        /** 医院检查 ID */
        val hospitalRoundId: String,
        /** 标题 */
        val title: String,
        /** 状态 */
        val statusString: String,
        /** 检查内容 */
        val checkContent: String,
        /** 医生姓名 */
        val doctorName: String,
        /** 孕周 */
        val weeksString: String,
        /** 日期 */
        val dateString: String,
        /** 日期格式 */
        val dateFormat: String = DATE_FORMAT_1,
        /** 通知 */
        val noticeString: String,
        /** 显示标签 */
        val showTag: Boolean = false,
        /** 天数 */
        val days: Int = 0,
        /** 天数日期 */
        val dayDate: String? = null,
        /** 编号 */
        val num: String? = null,
        /** 确认按钮文案 */
        val confirmBtnString: String? = null,
    ) : PrenatalUiState()

    /**
     * These are date pattern strings for the `dateFormat` field. The third and fourth describe a
     * range joined by ～, and only the fourth repeats the year after it.
     */
    companion object {
        const val DATE_FORMAT_1 = "yyyy-MM-dd HH:mm"
        const val DATE_FORMAT_2 = "yyyy-MM-dd"
        const val DATE_FORMAT_3 = "yyyy-MM-dd～MM-dd"
        const val DATE_FORMAT_4 = "yyyy-MM-dd～yyyy-MM-dd"
    }
}

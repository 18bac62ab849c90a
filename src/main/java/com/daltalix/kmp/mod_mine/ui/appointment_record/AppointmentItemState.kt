/*
 * Holds one appointment row as plain fields and works out every display value when it is read, so
 * a copy with a new status changes its labels at once. Category and doctor label depend only on
 * whether type equals the rehabilitation constant, so any other type reads as psychology. Status
 * drives the text, cancelability and plain-colour flag. dateText turns 年 and 月 into dashes, drops
 * 日 and keeps what comes before the first space, so a time with no space is returned whole after
 * those swaps.
 */
package com.daltalix.kmp.mod_mine.ui.appointment_record

/**
 * 一条预约的 UI 表现（服务类别 / 医生标签 / 状态文案 等由 API 字段映射）
 */
data class AppointmentItemState(
    val id: String = "",
    /** [RESERVATION_TYPE_PSYCHOLOGY] / [RESERVATION_TYPE_REHABILITATION] */
    val type: Int = RESERVATION_TYPE_PSYCHOLOGY,
    val serverType: Int = SERVICE_TYPE_VIDEO,
    val serviceTypeName: String = "",
    /** [RESERVATION_STATUS_APPOINTED] / [RESERVATION_STATUS_CANCELED] / [RESERVATION_STATUS_FINISHED] */
    val status: Int = 0,
    val doctorName: String = "",
    val time: String = "",
) {
    /** 是否为运动康复预约 */
    val isRehabilitation: Boolean get() = type == RESERVATION_TYPE_REHABILITATION
    /** 服务类别文案：运动康复 / 心理服务 */
    val serviceCategory: String get() = if (isRehabilitation) "运动康复" else "心理服务"
    /** 医生类型标签：康复师 / 咨询师 */
    val doctorLabel: String get() = if (isRehabilitation) "康复师" else "咨询师"
    /** 是否可取消（仅已预约状态可取消） */
    val isCancelable: Boolean get() = status == RESERVATION_STATUS_APPOINTED

    /**
     * 状态文案：
     * - 已预约 → 已预约
     * - 已取消 → 已取消
     * - 已完成 → 已结束
     */
    val statusText: String
        get() = when (status) {
            // Any status other than 1, 4 or 5, including the default 0, gives empty text and is
            // neither cancelable nor plain-coloured.
            RESERVATION_STATUS_APPOINTED -> "已预约"
            RESERVATION_STATUS_CANCELED  -> "已取消"
            RESERVATION_STATUS_FINISHED  -> "已结束"
            else -> ""
        }

    /** 已结束/已取消等灰文案，整行不变色（无红） */
    val isStatusPlainColor: Boolean get() = status == RESERVATION_STATUS_CANCELED || status == RESERVATION_STATUS_FINISHED
    /** 提取日期部分：将字面「年月日」转为「-」串日期，再取第一个空格前的内容 */
    val dateText: String
        get() = time
            .replace("年", "-")
            .replace("月", "-")
            .replace("日", "")
            .substringBefore(" ")
}

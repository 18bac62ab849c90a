package com.daltalix.kmp.mod_mine.ui.appointment_record

/**
 * 视频访视单项展示数据。
 *
 * @property id 业务 ID
 * @property rawStatus 原始状态码
 * @property name 项目名称
 * @property doctor 医生姓名
 * @property time 预约时间
 * @property statusText 状态文案
 * @property statusColorArgb 状态文案颜色（ARGB）
 * @property serviceType 预约服务类型
 */
data class VideoVisitItemState(
    val id: String = "",
    val rawStatus: Int = 0,
    val name: String? = null,
    val doctor: String? = null,
    val time: String? = null,
    val statusText: String = "",
    val statusColorArgb: Long? = null,
    val serviceType: String? = null,
) {
    /** 是否已完成（依据状态文案判断） */
    val isFinished: Boolean get() = statusText == "已完成"
}

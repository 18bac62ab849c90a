package com.daltalix.kmp.mod_mine.ui.appointment_record

/**
 * 预约纪录页 UI 状态模型，对应 Compose 层 AppointmentRecordScreen。
 *
 * @property curTabIndex 当前 Tab 下标
 * @property videoVisitList 视频访视列表
 * @property appointmentList 服务记录列表
 * @property cancelIndex 待取消的服务预约下标
 * @property isCanceling 是否正在执行取消请求
 */
data class AppointmentRecordUiState(
    val curTabIndex: Int = 0,
    val videoVisitList: List<VideoVisitItemState>? = null,
    val appointmentList: List<AppointmentItemState>? = null,
    val cancelIndex: Int? = null,
    val isCanceling: Boolean = false,
) {
    /** Tab 名称列表 */
    val tabs: List<String> get() = TABS

    /** 当前待取消的预约项 */
    val cancelTarget: AppointmentItemState?
        get() = cancelIndex?.let { appointmentList?.getOrNull(it) }

    companion object {
        /**
         * Kept in the companion so every copy() shares one list; the order fixes tab indices:
         * curTabIndex 0 is 视频访视, 1 is 服务记录.
         */
        val TABS = listOf("视频访视", "服务记录")
    }
}

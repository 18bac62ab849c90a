package com.daltalix.common.helper.track.value

/**
 * 复查记录事件
 */
object CheckUpTrackValue {
    /**
     * 点击 - 上传报告
     */
    val clickCheckupRemindUploadReport = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "page",
            "element" to "checkup_remind",
            "action" to "upload_report"
        )
    )

    /**
     * 点击 - 立即咨询
     */
    val clickCheckupRemindConsult = TrackEvent(
        event = CoreEvent.HOME_CLICK,
        properties = mapOf(
            "module" to "page",
            "element" to "checkup_remind",
            "action" to "consult"
        )
    )
}

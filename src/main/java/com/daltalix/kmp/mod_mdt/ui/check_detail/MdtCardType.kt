/*
 * Lists the five MDT flow cards, each with a title and the status it belongs to. The statuses run
 * in the same order as codes 1 to 5 in `toMdtStatus`. The mapper picks one card as `activeCard`.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * MDT 流程卡片类型
 *
 * @param title 卡片标题
 * @param linkedStatus 该卡片对应的状态节点
 */
enum class MdtCardType(
    val title: String,
    val linkedStatus: MdtStatus
) {
    APPOINTMENT(title = "预约信息", linkedStatus = MdtStatus.PENDING_CONFIRM),
    ARRIVAL(title = "到院前提醒", linkedStatus = MdtStatus.CONFIRMED),
    HOSPITAL_REPORT(title = "我的医院报告", linkedStatus = MdtStatus.REPORT_PROCESSING),
    HEALTH_REPORT(title = "健康报告", linkedStatus = MdtStatus.AUDITING),
    INTERPRETATION(title = "方案解读", linkedStatus = MdtStatus.COMPLETED),
}

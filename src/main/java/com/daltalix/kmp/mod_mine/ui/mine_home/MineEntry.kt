/*
 * Lists the entries on the mine home screen. Each entry pairs a target string with an optional
 * display title. The companion object sorts the titled entries into two ordered groups.
 */
package com.daltalix.kmp.mod_mine.ui.mine_home

enum class MineEntry(
    val target: String,
    val title: String = ""
) {
    /**
     * Entries from SCAN to MALL pass only a target, so their title stays the empty default.
     */
    SCAN("scan"),
    SETTINGS("settings"),
    MESSAGE("message"),
    PROFILE_INFO("profile_info"),
    PREGNANCY_STATUS("pregnancy_status"),
    BENEFIT_CARD("benefit_card"),
    COUPON("coupon"),
    MALL("mall"),
    HEALTH_RECORD("health_record", "健康档案"),
    HEALTH_REPORT("health_report", "健康报告"),
    MDT_EVALUATION("mdt_evaluation", "多学科评估"),
    INSPECTION_REPORT("inspection_report", "检查报告单"),
    HEALTH_PLAN("health_plan", "健康方案"),
    HEALTH_EVALUATE("health_evaluate", "健康评估"),
    HEALTH_ASSESSMENT("health_assessment", "健康测评"),
    VISIT_RECORD("visit_record", "预约记录"),
    ORDER_RECORD("order_record", "订单记录"),
    MY_DEVICE("my_device", "我的设备"),
    CONTRACT("contract", "合同管理"),
    ACTIVITY_RECORD("activity_record", "活动记录"),
    MY_COLLECTION("my_collection", "我的收藏"),
    SUGGESTION("suggestion", "投诉与建议");

    companion object {
        /**
         * Holds the eight titled entries from HEALTH_RECORD to VISIT_RECORD, in the same order as
         * they are declared.
         */
        val healthEntries = listOf(
            HEALTH_RECORD,
            HEALTH_REPORT,
            MDT_EVALUATION,
            INSPECTION_REPORT,
            HEALTH_PLAN,
            HEALTH_EVALUATE,
            HEALTH_ASSESSMENT,
            VISIT_RECORD
        )

        /**
         * Holds the other six titled entries. Together with healthEntries, it covers all fourteen
         * entries that have a non-empty title.
         */
        val moreEntries = listOf(
            ORDER_RECORD,
            MY_DEVICE,
            CONTRACT,
            ACTIVITY_RECORD,
            MY_COLLECTION,
            SUGGESTION
        )
    }
}

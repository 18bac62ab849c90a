/*
 * Round statuses, each with the label text the list shows for it.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * 产检轮次状态。
 */
enum class CheckPlanRoundStatus(val text: String) {
    NONE(""),
    NOT_CHECKED("未产检"),
    WAITING("待产检"),
    CHECKED("已产检"),
    FINISHED("已完结"),
    EXPIRED("已过期"),
    TO_CONFIRM("待确认")
}

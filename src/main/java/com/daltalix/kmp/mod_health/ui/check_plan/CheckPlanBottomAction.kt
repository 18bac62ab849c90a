/*
 * Two bottom-button actions for the check plan, each holding its display label.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

enum class CheckPlanBottomAction(val text: String) {
    CONFIRM("确认"),
    UPLOAD("上传产检单")
}

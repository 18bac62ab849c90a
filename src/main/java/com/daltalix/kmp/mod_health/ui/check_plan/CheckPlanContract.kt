/*
 * Derives check-plan screen layout from a CheckPlanDetail: which bottom button to show and which
 * sections appear. The info section always comes first and the others follow in a fixed order when
 * their fields hold data.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.CheckPlanItemGroup

fun resolveBottomAction(detail: CheckPlanDetail?): CheckPlanBottomAction {
    // CONFIRM only for a VIP round whose status is "5". A null detail, a non-VIP round or any
    // other status yields UPLOAD.
    if (detail?.isVipRound == true && detail.status == "5") {
        return CheckPlanBottomAction.CONFIRM
    }
    return CheckPlanBottomAction.UPLOAD
}

fun buildCheckPlanSections(detail: CheckPlanDetail?): List<CheckPlanSection> {
    if (detail == null) {
        return listOf(CheckPlanSection("info", "产检信息"))
    }
    val sections = mutableListOf(CheckPlanSection("info", "产检信息"))

    if (!detail.reportList.isNullOrEmpty()) {
        sections += CheckPlanSection("report", "产检报告")
    }

    if (!detail.preparation.isNullOrEmpty()) {
        sections += CheckPlanSection("prepare", "产检准备")
    }

    // A remark of only spaces does not count, but a non-empty tips list alone is enough.
    if (!detail.tips.isNullOrEmpty() || !detail.roundRemindRemark.isNullOrBlank()) {
        sections += CheckPlanSection("tips", "产检小贴士")
    }

    val items = detail.items
    // Groups that are present but have only blank text add no project section.
    if (!items.isNullOrEmpty() && items.hasValidPlanItems()) {
        sections += CheckPlanSection("project", "产检项目")
    }

    return sections
}

/**
 * True when any group has a non-blank filedName, description or extendDescription, or any child
 * has a non-blank filedName, name or extendDescription. An empty list gives false, and null
 * children count as none.
 */
fun List<CheckPlanItemGroup>.hasValidPlanItems(): Boolean {
    return any { group ->
        !group.filedName.isNullOrBlank() ||
            !group.description.isNullOrBlank() ||
            !group.extendDescription.isNullOrBlank() ||
            group.children.orEmpty().any { child ->
                !child.filedName.isNullOrBlank() ||
                    !child.name.isNullOrBlank() ||
                    !child.extendDescription.isNullOrBlank()
            }
    }
}

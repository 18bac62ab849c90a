/*
 * Defines the page statuses with display labels, and fromRoute matches the name case-insensitively
 * or the label exactly, falling back to IN_PROGRESS.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

enum class PregnancyTaskPageStatus(val label: String) {
    NOT_STARTED("未开始"), IN_PROGRESS("进行中"), COMPLETED("已完成"), ENDED("已结束");

    companion object {
        fun fromRoute(raw: String?): PregnancyTaskPageStatus =
            values().firstOrNull { it.name.equals(raw, ignoreCase = true) || it.label == raw } ?: IN_PROGRESS
    }
}

package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * An out-of-range index returns this list unchanged.
 */
private fun List<CheckPlanRoundItem>.replaceRound(index: Int, transform: (CheckPlanRoundItem) -> CheckPlanRoundItem): List<CheckPlanRoundItem> {
    if (index !in indices) return this
    return toMutableList().also { list -> list[index] = transform(list[index]) }
}

/**
 * Each item copies its predecessor's isActive; the first always gets false.
 */
private fun List<CheckPlanRoundItem>.recalculateTimeline(): List<CheckPlanRoundItem> {
    return mapIndexed { index, item ->
        item.copy(
            previousIsActive = getOrNull(index - 1)?.isActive == true
        )
    }
}

/**
 * An unparseable roundTime keeps the existing timeText.
 */
private fun CheckPlanRoundItem.toUpdatedTimeText(roundTime: String): String {
    val date = roundTime.parseLocalDate() ?: return timeText
    return "产检日期：${date.toChineseYearMonthDay()}  ${date.toChineseWeekDay()}"
}

private const val STATUS_NOT_CHECKED = 2

private const val STATUS_CHECKED = 4

private const val STATUS_EXPIRED = 6

private const val DUE_DATE_PICKER_MAX_YEARS = 10

private const val DUE_DATE_OFFSET_DAYS_TAIL = 10

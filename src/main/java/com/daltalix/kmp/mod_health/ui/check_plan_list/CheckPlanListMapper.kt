/*
 * Turns check-plan response data into the display strings and list items used by the check-plan
 * list screen. buildRoundItems maps each round through the status, title, focus and time builders,
 * and checks the previous round's status to style the connecting line. Every date string goes
 * through parseLocalDate, so an unparseable date makes a builder fall back to a bare label or "--"
 * rather than fail. The due date is taken from the corrected due date, then the due date, then the
 * last menstrual date plus the offset, and is passed on as an ISO string that buildDueDateText
 * parses again.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list

import com.daltalix.kmp.mod_health.bean.CheckPlanDataResponse
import com.daltalix.kmp.mod_health.bean.CheckPlanRound
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * 280 days is exactly 40 weeks.
 */
internal const val DUE_DATE_OFFSET_DAYS = 280 // 预产期推算偏移天数（用于无直接预产期时由末次月经推算）

/**
 * 将轮次状态码映射为状态枚举，未知状态返回 NONE。
 */
internal fun resolveRoundStatus(status: Int?): CheckPlanRoundStatus {
    // Codes 2 and 3 also count as active in isActiveRoundStatus, and buildRoundItems treats only
    // code 4 as completed; null and any other code give NONE.
    return when (status) {
        2 -> CheckPlanRoundStatus.NOT_CHECKED
        3 -> CheckPlanRoundStatus.WAITING
        4 -> CheckPlanRoundStatus.CHECKED
        5 -> CheckPlanRoundStatus.FINISHED
        6 -> CheckPlanRoundStatus.EXPIRED
        7 -> CheckPlanRoundStatus.TO_CONFIRM
        else -> CheckPlanRoundStatus.NONE
    }
}

/**
 * 判断轮次是否处于当前状态（状态码 2 或 3）。
 */
    internal fun isActiveRoundStatus(status: Int?): Boolean {
    // Null gives false, so the first round's previousIsActive is always false.
    return status == 2 || status == 3
}

/**
 * 生成轮次标题：第x次产检:孕xx-yy周
 */
internal fun buildRoundTitle(round: CheckPlanRound): String {
    val index = round.name ?: ""
    val begin = round.beginWeek ?: 0
    val end = round.endWeek ?: 0
    // Example: name "3" with weeks 11 and 13 gives 第3次产检:孕11-13周; a missing week prints as 0.
    return "第${index}次产检:孕$begin-${end}周"
}

/**
 * 生成重点文案：重点项目：{focus}
 * focus 为空/null 时返回空串。
 */
internal fun buildFocusText(focus: String?): String {
    return if (focus.isNullOrEmpty()) "" else "重点项目：$focus"
}

/**
 * 生成时间文案：
 * - VIP 轮次且 isReserve 为 2：建议产检日期：yyyy年MM月dd日~MM月dd日
 * - 其他：产检日期：yyyy年MM月dd日  星期x
 */
internal fun buildRoundTimeText(round: CheckPlanRound): String {
    // Without a parsable start, only the label is shown, even if an end date exists; an unparsable
    // end just drops the range part.
    return if (round.isVipRound && round.isReserve == 2) {
        val start = parseLocalDate(round.reservationTime)?.toChineseYearMonthDay().orEmpty()
        if (start.isBlank()) {
            "建议产检日期："
        } else {
            // The end date leaves out the year, e.g. ~03月05日.
            val end = parseLocalDate(round.endReservationTime)?.toChineseMonthDay().orEmpty()
            if (end.isBlank()) "建议产检日期：$start" else "建议产检日期：$start~$end"
        }
    } else {
        val start = parseLocalDate(round.reservationTime)
        if (start == null) {
            "产检日期："
        } else {
            "产检日期：${start.toChineseYearMonthDay()}  ${start.toChineseWeekDay()}"
        }
    }
}

/**
 * 生成孕周文案：有值时返回 “孕” 加原值，否则返回空串。
 */
internal fun buildPregnantWeekText(nowPregnant: String?): String {
    // Blank strings count as missing here, while buildFocusText only treats null or empty as
    // missing.
    return if (nowPregnant.isNullOrBlank()) "" else "孕${nowPregnant}"
}

/**
 * 按“修正预产期 -> 预产期 -> 末次月经+280天”优先级计算预产期。
 */
internal fun resolveDueDateYmd(data: CheckPlanDataResponse?): String? {
    // Each source is parsed before it is used, so an unparsable corrected date falls through to
    // the next source instead of ending the search.
    if (data == null) return null
    val corrected = parseLocalDate(data.correctedDueDate)
    if (corrected != null) return corrected.toString()
    val due = parseLocalDate(data.dueDate)
    if (due != null) return due.toString()
    val lastMenstrual = parseLocalDate(data.lastMenstrual) ?: return null
    return lastMenstrual.plus(DatePeriod(days = DUE_DATE_OFFSET_DAYS)).toString()
}

/**
 * 生成预产期文案：
 * - 有值：预产期：yyyy.MM.dd
 * - 无值：预产期：--
 */
internal fun buildDueDateText(dueDateYmd: String?): String {
    // Null or unparsable input, including null from resolveDueDateYmd, gives the placeholder.
    val date = parseLocalDate(dueDateYmd) ?: return "预产期：--"
    return "预产期：${date.toDotDate()}"
}

/**
 * 解析下一次待进行轮次索引：
 * - name 为 1-based，映射到 0-based。
 * - 越界或 name 为空时返回 -1。
 */
internal fun resolveNextCheckIndex(name: Int?, size: Int): Int {
    // Example: name 1 with size 5 gives 0; name 0, null or 6 gives -1.
    val index = (name ?: 0).minus(1)
    return if (index !in 0 until size) -1 else index
}

/**
 * 构建轮次列表 UI 状态，集中处理：
 * - 标题/重点/时间文案
 * - 状态文案与状态枚举映射
 * - 节点标记（当前/首个/最后一个）
 * - 线段连续性（上一轮是否处于当前状态）
 */
internal fun buildRoundItems(rounds: List<CheckPlanRound>): List<CheckPlanRoundItem> {
    // previousIsActive reads the neighbour from the input list, so the list must already be in
    // display order.
    return rounds.mapIndexed { index, round ->
        val status = resolveRoundStatus(round.status)
        CheckPlanRoundItem(
            id = round.id,
            hospitalRoundId = round.hospitalRoundId,
            title = buildRoundTitle(round),
            focusText = buildFocusText(round.focus),
            statusText = status.text,
            status = status,
            timeText = buildRoundTimeText(round),
            isVipRound = round.isVipRound,
            isCompleted = round.status == 4,
            isActive = isActiveRoundStatus(round.status),
            // 依据上一轮是否处于当前状态决定连线样式
            previousIsActive = isActiveRoundStatus(rounds.getOrNull(index - 1)?.status),
            isFirst = index == 0,
            isLast = index == rounds.lastIndex,
            reservationTime = round.reservationTime,
            endReservationTime = round.endReservationTime
        )
    }
}

internal fun parseLocalDate(dateTime: String?): LocalDate? {
    if (dateTime.isNullOrBlank()) return null
    // Only the first ten characters are parsed, so a date-time string reduces to its yyyy-MM-dd
    // part; any parse failure returns null instead of throwing.
    return runCatching { LocalDate.parse(dateTime.trim().take(10)) }.getOrNull()
}

internal fun LocalDate.toChineseYearMonthDay(): String {
    // Month and day are zero-padded to two digits, e.g. month 3, day 5 gives 03月05日; the year is
    // not padded.
    return "${year}年${monthNumber.toString().padStart(2, '0')}月${day.toString().padStart(2, '0')}日"
}

internal fun LocalDate.toChineseMonthDay(): String {
    return "${monthNumber.toString().padStart(2, '0')}月${day.toString().padStart(2, '0')}日"
}

internal fun LocalDate.toDotDate(): String {
    return "${year}.${monthNumber.toString().padStart(2, '0')}.${day.toString().padStart(2, '0')}"
}

internal fun LocalDate.toChineseWeekDay(): String {
    return this.dayOfWeek.toChineseWeekDay()
}

internal fun DayOfWeek.toChineseWeekDay(): String {
    // The when covers all seven days, so it needs no else branch.
    return when (this) {
        DayOfWeek.MONDAY -> "星期一"
        DayOfWeek.TUESDAY -> "星期二"
        DayOfWeek.WEDNESDAY -> "星期三"
        DayOfWeek.THURSDAY -> "星期四"
        DayOfWeek.FRIDAY -> "星期五"
        DayOfWeek.SATURDAY -> "星期六"
        DayOfWeek.SUNDAY -> "星期日"
    }
}

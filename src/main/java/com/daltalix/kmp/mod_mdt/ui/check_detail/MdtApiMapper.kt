/*
 * Turns the MDT assessment detail response and plan list entries into values the check detail page
 * can show. `toEvaluationDetail` reads the five nested sections (appointment, pre-arrival,
 * hospital report, health report, interpretation) and fills one flat `MdtEvaluationDetail`. The
 * optional plan fills in the round name and reservation time when the response lacks them. Status
 * codes go through `toMdtStatus`. The interpretation range goes through
 * `formatInterpretationTimeRange`, which uses the two regexes and `toHourMinute` to cut
 * "yyyy-MM-dd HH:mm" strings apart. The functions keep no state; they share only the two regex
 * constants.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

import com.daltalix.kmp.mod_mdt.bean.MdtAssessmentDetailBean
import com.daltalix.kmp.mod_mdt.bean.MdtPlanListBean

/**
 * Used with `matches`, so the whole 10-character prefix must be exactly 4-2-2 digits joined by
 * hyphens.
 */
private val DATE_PATTERN = Regex("""\d{4}-\d{2}-\d{2}""")
/**
 * Checked only against characters 11 to 15 of a timestamp.
 */
private val HOUR_MINUTE_PATTERN = Regex("""\d{2}:\d{2}""")

/**
 * API 原始 status 转页面状态
 *
 * @return MDT 页面状态，未知值按 [MdtStatus.PENDING_CONFIRM] 处理
 */
internal fun Int?.toMdtStatus(): MdtStatus = when (this) {
    // Null and any code outside 1 to 5, such as 0 or 6, also fall to `PENDING_CONFIRM` through
    // `else`.
    1 -> MdtStatus.PENDING_CONFIRM
    2 -> MdtStatus.CONFIRMED
    3 -> MdtStatus.REPORT_PROCESSING
    4 -> MdtStatus.AUDITING
    5 -> MdtStatus.COMPLETED
    else -> MdtStatus.PENDING_CONFIRM
}

/**
 * Tab 标签映射
 *
 * 使用 [name] 字段生成标签。
 *
 * @return Tab 显示名，如 "第1次"
 */
internal fun MdtPlanListBean.toTabLabel(): String {
    // A null name yields an empty label. A name of 2 yields "第2次".
    return name?.let { "第${it}次" } ?: ""
}

/**
 * 评估类型标签
 *
 * @return "首次多学科评估" 或 "第N次多学科评估"，为 null 时返回空字符串
 */
internal fun Int?.toEvaluationTypeLabel(): String {
    // A value of 1 is checked before null. Any other number, including 0 or negatives, uses the
    // "第N次" form, so 3 gives "第3次多学科评估".
    return if (this == 1) "首次多学科评估" else if (this == null) "" else "第${this}次多学科评估"
}

/**
 * MdtAssessmentDetailBean → MdtEvaluationDetail 映射
 *
 * 将嵌套的 API Bean 映射为扁平的 MdtEvaluationDetail，
 * 可直接用于 UI 渲染和 IM 回复。
 *
 * @param fallbackPlan Tab 列表中的 plan 信息，用作 [roundName]/[reservationTime] 的兜底。
 */
internal fun MdtAssessmentDetailBean.toEvaluationDetail(
    fallbackPlan: MdtPlanListBean? = null
): MdtEvaluationDetail {
    // Any of these sections may be null, so every read below goes through safe calls.
    val apt = appointment
    val pre = preArrival
    val hrep = hospitalReport
    val rep = healthReport
    val interp = interpretation

    // ---- 项目名称 ----
    val prddNames = apt?.items?.mapNotNull { it.name?.takeIf { n -> n.isNotBlank() } }
        ?.joinToString("，")

    // ---- 卡片数据 ----
    val preArrivalSummary = pre?.tips?.takeIf { it.isNotBlank() }
        ?: stageHighlightSummary.orEmpty()
    // Empty when the appointment or its items are missing, or when every item name is blank.
    val prddItems = prddNames.orEmpty()

    // ---- 日期拆分（卡片摘要用） ----
    val rawReservationTime = apt?.reservationTime ?: fallbackPlan?.reservationTime.orEmpty()
    // The appointment time wins even when it is empty, because the elvis above only catches null.
    // The text is cut to its date when the first 10 characters match, so "yyyy-MM-dd HH:mm"
    // becomes "yyyy-MM-dd". Shorter or differently shaped values are kept whole.
    val reservationTimeDate = rawReservationTime
        .take(10)
        .takeIf { it.matches(DATE_PATTERN) }
        ?: rawReservationTime

    // ---- 方案解读时间范围 ----
    val planInterpretationTimeRange = interp?.integrationDate?.takeIf { it.isNotBlank() }
        ?: run {
            // Reached only when `integrationDate` is null or blank. A blank start or end counts as
            // absent.
            val startDate = interp?.startDate?.takeIf { it.isNotBlank() }
            val endDate = interp?.endDate?.takeIf { it.isNotBlank() }
            when {
                // Both ends go to the formatter, a single end is shown alone, and neither gives
                // "--".
                startDate != null && endDate != null -> formatInterpretationTimeRange(startDate, endDate)
                startDate != null -> startDate
                endDate != null -> endDate
                else -> "--"
            }
        }

    // ---- 第几次评估 ----
    val evaluationRound = roundName ?: fallbackPlan?.name

    // id also takes reservationId. A blank progressTip or displayStatusName falls back to the
    // status's own text.
    return MdtEvaluationDetail(
        // IM 回复 ID
        reservationId = reservationId?.toString().orEmpty(),
        obstetricsId = obstetricsId?.toString().orEmpty(),
        id = reservationId?.toString().orEmpty(),
        visitLabel = roundName?.toString() ?: fallbackPlan?.name?.toString().orEmpty(),
        // 状态与精准时间
        status = displayStatus.toMdtStatus(),
        heroDesc = progressTip?.takeIf { it.isNotBlank() }
            ?: displayStatus.toMdtStatus().heroDesc,
        statusLabel = displayStatusName?.takeIf { it.isNotBlank() }
            ?: displayStatus.toMdtStatus().label,
        // 多学科预约记录
        appointmentTime = rawReservationTime,
        hospitalName = apt?.hospitalName.orEmpty(),
        // 卡片数据
        checkDate = reservationTimeDate,
        evaluationType = evaluationRound.toEvaluationTypeLabel(),
        evaluationItems = prddItems,
        arrivalNote = preArrivalSummary,
        // 到院前提醒
        arrivalSuggestion = pre?.arrivalSuggestion?.takeIf { it.isNotBlank() } ?: "--",
        appointmentTips = apt?.tips?.takeIf { it.isNotBlank() } ?: "--",
        // 医院报告
        hospitalReportUploaded = hrep?.uploaded == true,
        hospitalReportTime = hrep?.uploadTime,
        hospitalReportId = hrep?.reportId?.toString(),
        // 健康报告
        healthReportPublished = rep?.published == true,
        healthReportPublishTime = rep?.multiReportTime,
        healthReportId = rep?.healthReportId?.toString(),
        // 方案解读
        interpretationMethod = "电话解读",
        interpretationTimeRange = planInterpretationTimeRange,
        showConfirmButton = showConfirmButton == true,
        showViewHealthReport = showViewHealthReport == true,
        // 当前激活卡片类型（由各卡片的 active 字段决定）
        activeCard = when {
            // The first section flagged active, in this order, wins. If several are flagged, the
            // later ones are ignored. If none is flagged, the result is null.
            apt?.active == true -> MdtCardType.APPOINTMENT
            pre?.active == true -> MdtCardType.ARRIVAL
            hrep?.active == true -> MdtCardType.HOSPITAL_REPORT
            rep?.active == true -> MdtCardType.HEALTH_REPORT
            interp?.active == true -> MdtCardType.INTERPRETATION
            else -> null
        }
    )
}

/**
 * 方案解读时间范围格式化
 *
 * - 同日期：`yyyy-MM-dd HH:mm-HH:mm`
 * - 不同日期：`yyyy-MM-dd-yyyy-MM-dd`
 * - 日期格式无法识别：原样拼接
 */
private fun formatInterpretationTimeRange(startDate: String, endDate: String): String {
    // `take(10)` returns the whole string when it is shorter, and that string then fails the date
    // match.
    val startDay = startDate.take(10)
    val endDay = endDate.take(10)
    // If either prefix is not a date, the raw inputs are joined with a hyphen, times and all.
    return when {
        startDay.matches(DATE_PATTERN) &&
            endDay.matches(DATE_PATTERN) &&
            startDay == endDay -> {
            val startTime = startDate.toHourMinute()
            val endTime = endDate.toHourMinute()
            // For the same day D with times 09:00 and 10:30, the result is "D 09:00-10:30". If
            // either time cannot be read, it becomes "D-D".
            if (startTime != null && endTime != null) {
                "$startDay $startTime-$endTime"
            } else {
                "$startDay-$endDay"
            }
        }

        // Different valid days keep only the dates and drop any times.
        startDay.matches(DATE_PATTERN) && endDay.matches(DATE_PATTERN) -> {
            "$startDay-$endDay"
        }

        else -> "$startDate-$endDate"
    }
}

private fun String.toHourMinute(): String? {
    // The 16-character minimum keeps `substring(11, 16)` in range. Character 10 is not checked, so
    // a "T" separator also works.
    if (length < 16) return null
    val hourMinute = substring(11, 16)
    return hourMinute.takeIf { it.matches(HOUR_MINUTE_PATTERN) }
}

/*
 * Turns the repository's home check-reminder response into one HomeCheckupCardModel for display,
 * and passes confirmation calls for MDT and repro reservations straight to the repository. invoke
 * maps each emitted ApiResult while keeping its Success or Cache wrapper. mapToDomain picks one of
 * three handlers by card type, and each handler builds labels, a date string and the dateFormat
 * pattern that goes with it. All date text goes through parseReservationTime, so input that cannot
 * be parsed yields empty strings rather than exceptions. The class keeps no mutable state between
 * calls.
 */
package com.daltalix.kmp.mod_home.usecase

import com.daltalix.kmp.mod_home.bean.AppVipObstetricRemindBean
import com.daltalix.kmp.mod_home.bean.CheckupCardType
import com.daltalix.kmp.mod_home.bean.HomeCheckupCardModel
import com.daltalix.kmp.mod_home.bean.MdtRemindData
import com.daltalix.kmp.mod_home.bean.OnGetHomeCheckRemindCardData
import com.daltalix.kmp.mod_home.bean.ReproRemindData
import com.daltalix.kmp.mod_home.repository.HomeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.utils.date.formatToDateString
import kotlin.time.Clock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.number

/**
 * 获取产检状态用例(含 VIP 产检信息/多学科会诊/检查预约)
 */
class GetPrenatalCheckUseCase(
    private val repository: HomeRepository
) {
    private companion object {
        /**
         * Matches year, month and day separated by - or /, then a space or T, then hour and minute
         * with optional seconds. For example, "2025/4/6 9:05" gives the groups 2025, 4, 6, 9, 05
         * and an empty sixth group.
         */
        val LENIENT_DATE_TIME =
            Regex("""(\d{4})[-/](\d{1,2})[-/](\d{1,2})[ T](\d{1,2}):(\d{1,2})(?::(\d{1,2}))?""")
    }

    operator fun invoke(): Flow<ApiResult<HomeCheckupCardModel>> {
        // Each emission is mapped on its own, so the caller receives cached and fresh results in
        // turn.
        return repository.getHomeCheckRemindCard().map { result ->
            when (result) {
                is ApiResult.Success -> {
                    // A null payload still becomes Success with a default model instead of an
                    // error.
                    result.data?.let { data ->
                        ApiResult.Success(mapToDomain(data))
                    } ?: ApiResult.Success(HomeCheckupCardModel())
                }
                is ApiResult.Cache -> {
                    result.data?.let { data ->
                        ApiResult.Cache(mapToDomain(data))
                    } ?: ApiResult.Cache(HomeCheckupCardModel())
                }
                is ApiResult.Error -> {
                    // Only the message is copied into the new Error.
                    ApiResult.Error(result.message)
                }
            }
        }
    }

    /**
     * Returns the repository flow unmapped, and the same holds for confirmRepro.
     */
    fun confirmMdt(reservationId: String): Flow<ApiResult<Any?>> {
        return repository.confirmMdtReservation(reservationId)
    }

    fun confirmRepro(reservationId: String): Flow<ApiResult<Any?>> {
        return repository.confirmReproReservation(reservationId)
    }

    private fun mapToDomain(data: OnGetHomeCheckRemindCardData): HomeCheckupCardModel {
        // An explicit cardType wins. Otherwise the first non-null remind in the order obstetric,
        // MDT, repro decides, so a response carrying both obstetric and MDT data shows the
        // obstetric card.
        val cardType = data.cardType ?: when {
            data.obstetricRemind != null -> 1
            data.mdtRemind != null -> 2
            data.reproRemind != null -> 3
            else -> 0
        }
        // If cardType is set but the matching remind is null, the handler returns a NONE card.
        return when (cardType) {
            1 -> handleVipCheckData(data.obstetricRemind)
            2 -> handleMdtRemindData(data.mdtRemind)
            3 -> handleReproRemindData(data.reproRemind)
            else -> HomeCheckupCardModel(cardType = CheckupCardType.NONE)
        }
    }

    private fun handleVipCheckData(remind: AppVipObstetricRemindBean?): HomeCheckupCardModel {
        if (remind == null) return HomeCheckupCardModel(cardType = CheckupCardType.NONE)
        val sortStatus = remind.sortStatus
        val remindType = remind.type ?: 1
        val name = remind.name ?: 1

        // Missing type, name and weeks default to 1. For example, a null name with type 2 gives
        // "第1次产检（复检）".
        val baseTitle = "第${name}次产检"
        val title = if (remindType == 2) "$baseTitle（复检）" else baseTitle

        val week = "孕${remind.beginWeek ?: 1}周-${remind.endWeek ?: 1}周"

        // time and timeFormat are set together, and later branches overwrite both so the string
        // always matches its pattern.
        var time = ""
        if (!remind.reservationTime.isNullOrBlank()) {
            time = formatReservationDateTime(remind.reservationTime)
        }
        val place = remind.doctorName ?: ""
        var timeFormat = "yyyy-MM-dd HH:mm"
        var tips = remind.tip ?: ""
        val isEmpty = remind.isEmpty == true

        val baseStatus = when (sortStatus) {
            1 -> {
                // The default prompt is used only when the server tip is blank.
                if (tips.isBlank()) {
                    tips = "产检信息待确定，请前往确认～"
                }
                "待确认"
            }
            2, 3, 4 -> "待产检"
            5, 8 -> {
                // These statuses show the raw reservationTime string, not the normalised text,
                // with a date-only pattern.
                time = remind.reservationTime ?: ""
                timeFormat = "yyyy-MM-dd"
                "已产检"
            }
            6, 7 -> {
                // 有结束时间时显示日期区间，同年则省略结束年份
                var monthStr = ""
                if (!remind.endTime.isNullOrBlank()) {
                    val startYear = extractYear(remind.beginTime)
                    val startMonth = extractMonth(remind.beginTime)
                    val startDay = extractDay(remind.beginTime)
                    val endYear = extractYear(remind.endTime)
                    val endMonth = extractMonth(remind.endTime)
                    val endDay = extractDay(remind.endTime)
                    // For example, begin "2025-04-06 10:30" and end "2025-04-20 10:30" give
                    // "2025-04-06～04-20". If the years differ, the full end date is kept. An
                    // unparsable begin leaves startYear blank, so the else branch runs with empty
                    // start parts.
                    if (startYear == endYear && startYear.isNotBlank()) {
                        monthStr = "$startYear-$startMonth-$startDay～$endMonth-$endDay"
                        timeFormat = "yyyy-MM-dd～MM-dd"
                    } else {
                        monthStr = "$startYear-$startMonth-$startDay～$endYear-$endMonth-$endDay"
                        timeFormat = "yyyy-MM-dd～yyyy-MM-dd"
                    }
                } else {
                    // Without an end time, the begin time is shown to the minute and timeFormat
                    // stays "yyyy-MM-dd HH:mm".
                    monthStr = formatReservationDateTime(remind.beginTime)
                }
                time = monthStr
                "近期产检"
            }
            else -> ""
        }

        val nonVipSort = remind.nonVipSortStatus
        val nonVipText = when (nonVipSort) {
            3 -> "近期产检"
            1, 2, 4 -> "待产检"
            else -> baseStatus
        }
        // When nonVipSortStatus is present, the date-only reservation date replaces every date
        // derived from sortStatus, including the range. The label falls back to baseStatus only
        // for values outside 1 to 4.
        var finalStatus = if (nonVipSort != null) nonVipText else baseStatus
        if (nonVipSort != null) {
            time = formatReservationDate(remind.reservationTime)
            timeFormat = "yyyy-MM-dd"
        }

        val days = remind.days ?: 0
        // A missing, zero or negative days value leaves dayDate null.
        val futureDate = if (days > 0) calculateFutureDate(days) else null

        return HomeCheckupCardModel(
            id = remind.id ?: "",
            cardType = CheckupCardType.OBSTETRIC,
            remindType = 1,
            hospitalRoundId = remind.hospitalRoundId ?: "",
            title = "产检提醒",
            statusText = finalStatus,
            showConfirmButton = false,
            daysRemaining = days,
            doctorName = place,
            dayDate = futureDate,
            weeksString = week,
            checkContent = title,
            dateFormat = timeFormat,
            dateString = time,
            showTag = isEmpty,
            noticeString = tips,
            confirmBtnString = null
        )
    }

    private fun handleMdtRemindData(remind: MdtRemindData?): HomeCheckupCardModel {
        if (remind == null) return HomeCheckupCardModel(cardType = CheckupCardType.NONE)
        val name = remind.name ?: ""
        // An absent name leaves the ordinal in the title empty.
        val title = "第${name}次多学科评估检查"
        val statusText = remind.statusLabel
        var time = ""
        if (!remind.reservationTime.isNullOrBlank()) {
            time = formatReservationDateTime(remind.reservationTime)
        }
        val tips = remind.remindRemark
        return HomeCheckupCardModel(
            id = remind.reservationId ?: "",
            cardType = CheckupCardType.MDT,
            remindType = 2,
            hospitalRoundId = "",
            title = "多学科评估检查",
            statusText = statusText ?: "",
            doctorName = "",
            weeksString = "",
            checkContent = title,
            dateFormat = "yyyy-MM-dd HH:mm",
            dateString = time,
            noticeString = tips ?: "",
            confirmBtnString = if (remind.showConfirmButton == true) "确认" else null,
            showConfirmButton = remind.showConfirmButton == true,
            reservationId = remind.reservationId,
            num = name
        )
    }

    private fun handleReproRemindData(remind: ReproRemindData?): HomeCheckupCardModel {
        if (remind == null) return HomeCheckupCardModel(cardType = CheckupCardType.NONE)
        val itemNames = remind.itemNames
        // Null and blank names are dropped before joining with "、". For example, ["B超", null, ""]
        // gives "检查项目：B超". The itemNames field below removes only nulls.
        val itemNameStr = itemNames?.filter { !it.isNullOrBlank() }?.joinToString("、") ?: ""
        val title = "检查项目：$itemNameStr"
        val statusText = remind.statusLabel
        var time = ""
        if (!remind.reservationTime.isNullOrBlank()) {
            time = formatReservationDateTime(remind.reservationTime)
        }
        val tips = remind.remindRemark
        return HomeCheckupCardModel(
            id = remind.reservationId ?: "",
            cardType = CheckupCardType.REPRO,
            remindType = 3,
            hospitalRoundId = "",
            title = "预约检查提醒",
            statusText = statusText ?: "",
            doctorName = "",
            weeksString = "",
            checkContent = title,
            dateFormat = "yyyy-MM-dd HH:mm",
            dateString = time,
            noticeString = tips ?: "",
            confirmBtnString = if (remind.showConfirmButton == true) "确认" else null,
            showConfirmButton = remind.showConfirmButton == true,
            reservationId = remind.reservationId,
            itemNames = itemNames?.filterNotNull() ?: emptyList()
        )
    }

    /**
     * 解析预约时间字符串(常见格式 2025-04-06T10:30:00 / 2025-04-06 10:30),失败返回 null。
     */
    private fun parseReservationTime(timeStr: String?): LocalDateTime? {
        if (timeStr.isNullOrBlank()) return null
        val s = timeStr.trim()
        // For ISO input, the first 19 characters are taken with the space turned into T. For
        // example, "2025-04-06 10:30:00.000" becomes "2025-04-06T10:30:00". A parse failure falls
        // through to the regex.
        if (s.length >= 19) {
            val iso = s.substring(0, 19).replace(' ', 'T')
            try {
                return LocalDateTime.parse(iso)
            } catch (_: Exception) {
            }
        }
        // find searches anywhere in the string, so surrounding text is tolerated. No match returns
        // null.
        val m = LENIENT_DATE_TIME.find(s) ?: return null
        val g = m.groupValues
        return try {
            // Out-of-range fields such as month 13 make the constructor throw, and the catch turns
            // that into null.
            LocalDateTime(
                g[1].toInt(),
                g[2].toInt(),
                g[3].toInt(),
                g[4].toInt(),
                g[5].toInt(),
                g[6].ifBlank { "0" }.toInt()
            )
        } catch (_: Exception) {
            null
        }
    }

    /**
     * For example, 4 gives "04", and 2025 stays unchanged.
     */
    private fun pad2(value: Int): String = value.toString().padStart(2, '0')

    private fun formatReservationDateTime(timeStr: String?): String {
        val dt = parseReservationTime(timeStr) ?: return ""
        // The output is always zero-padded, e.g. "2025-04-06 09:05", whatever separators the input
        // used.
        return "${dt.year}-${pad2(dt.month.number)}-${pad2(dt.day)} " +
            "${pad2(dt.hour)}:${pad2(dt.minute)}"
    }

    private fun formatReservationDate(timeStr: String?): String {
        val dt = parseReservationTime(timeStr) ?: return ""
        return "${dt.year}-${pad2(dt.month.number)}-${pad2(dt.day)}"
    }

    /**
     * Each extract helper parses the string again on its own and returns blank on failure.
     */
    private fun extractYear(timeStr: String?): String {
        val dt = parseReservationTime(timeStr) ?: return ""
        return "${dt.year}"
    }

    private fun extractMonth(timeStr: String?): String {
        val dt = parseReservationTime(timeStr) ?: return ""
        return pad2(dt.month.number)
    }

    private fun extractDay(timeStr: String?): String {
        val dt = parseReservationTime(timeStr) ?: return ""
        return pad2(dt.day)
    }

    private fun calculateFutureDate(days: Int): String {
        return try {
            // Adds whole days to the current instant as fixed 24-hour blocks of milliseconds. Any
            // exception during formatting yields an empty string.
            val futureMillis = Clock.System.now().toEpochMilliseconds() +
                days.toLong() * 24L * 60L * 60L * 1000L
            futureMillis.formatToDateString("yyyy-MM-dd")
        } catch (_: Exception) {
            ""
        }
    }
}

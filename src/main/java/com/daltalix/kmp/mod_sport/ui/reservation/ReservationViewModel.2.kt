package com.daltalix.kmp.mod_sport.ui.reservation

import com.daltalix.kmp.mod_sport.bean.RehabTherapist
import com.kizitonwose.calendar.core.now
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/**
 * Defaults to the earliest date and 08:00; selectedTime is "" only if no times exist.
 */
internal fun createInitialUiState(): ReservationUiState {
    val availableDates = buildAvailableReservationDates()
    val availableTimes = buildAvailableReservationTimes()
    return ReservationUiState(
        availableDates = availableDates,
        availableTimes = availableTimes,
        therapistList = emptyList(),
        selectedDate = availableDates.firstOrNull(),
        selectedTime = availableTimes.firstOrNull().orEmpty(),
        customerConcernContent = "",
    )
}

/**
 * Offers days three to fourteen after today inclusive, 12 dates; today and the next two days are
 * never offered.
 */
private fun buildAvailableReservationDates(today: LocalDate = LocalDate.now()): List<ReservationDateOption> {
    val startDate = today.plus(DatePeriod(days = 3))
    val endDate = today.plus(DatePeriod(days = 14))

    val dates = mutableListOf<ReservationDateOption>()
    var cursor = startDate
    while (cursor <= endDate) {
        dates += ReservationDateOption(
            date = cursor,
            displayText = "${cursor.monthNumber}月${cursor.dayOfMonth}日 ${cursor.dayOfWeek.toReservationWeekText()}",
        )
        cursor = cursor.plus(DatePeriod(days = 1))
    }
    return dates
}

private fun buildAvailableReservationTimes(): List<String> {
    val times = mutableListOf<String>()
    // Half-hour slots from 08:00 to 20:00 with 20:30 skipped, 25 in all.
    for (hour in 8..20) {
        times += "${hour.toTwoDigitText()}:00"
        if (hour != 20) {
            times += "${hour.toTwoDigitText()}:30"
        }
    }
    return times
}

private fun Int.toTwoDigitText(): String = if (this < 10) "0$this" else "$this"

private fun DayOfWeek.toReservationWeekText(): String {
    return when (this) {
        DayOfWeek.MONDAY -> "周一"
        DayOfWeek.TUESDAY -> "周二"
        DayOfWeek.WEDNESDAY -> "周三"
        DayOfWeek.THURSDAY -> "周四"
        DayOfWeek.FRIDAY -> "周五"
        DayOfWeek.SATURDAY -> "周六"
        DayOfWeek.SUNDAY -> "周日"
    }
}

private fun ServiceType.toRequestValue(): String {
    return when (this) {
        ServiceType.Video -> "video"
        ServiceType.Home -> "home"
    }
}

/**
 * Missing strings become "". nickName is used only when chineseName is null, not when empty. Null
 * or non-positive years give "", 5 gives "从业5年".
 */
internal fun RehabTherapist.toTherapistItem(): TherapistItem {
    return TherapistItem(
        doctorId = userId.orEmpty(),
        name = chineseName ?: nickName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        job = qualificationLevel.orEmpty(),
        workYear = workingYears?.takeIf { it > 0 }?.let { "从业${it}年" }.orEmpty(),
        tagList = goodAtLabel,
    )
}

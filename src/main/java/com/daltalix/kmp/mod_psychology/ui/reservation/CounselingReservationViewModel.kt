package com.daltalix.kmp.mod_psychology.ui.reservation

import com.daltalix.kmp.mod_psychology.bean.PsychologyDoctor
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

internal fun createInitialUiState(): CounselingReservationUiState {
    val availableDates = buildReservationDates()
    // Defaults to tomorrow, the second of the 30 dates, falling back to the first if fewer exist.
    val defaultDate = availableDates.getOrNull(1) ?: availableDates.firstOrNull()
    val availableTimes = defaultDate?.let { buildReservationTimes(it.date) } ?: emptyList()
    return CounselingReservationUiState(
        availableDates = availableDates,
        availableTimes = availableTimes,
        selectedDate = defaultDate,
    )
}

internal fun applyDateSelection(
    state: CounselingReservationUiState,
    date: ReservationDateOption,
): CounselingReservationUiState {
    val availableTimes = buildReservationTimes(date.date)
    val nextSelectedTime = when {
        availableTimes.contains(state.selectedTime) -> state.selectedTime
        else -> {
            // Zero-padded "HH:mm" strings compare in time order, so this picks the next later
            // slot. It becomes "" when the day has none.
            availableTimes.firstOrNull { it >= state.selectedTime } ?: availableTimes.firstOrNull().orEmpty()
        }
    }

    return state.copy(
        availableTimes = availableTimes,
        selectedDate = date,
        selectedTime = nextSelectedTime,
        showDateSheet = false,
    )
}

internal fun applyTimeSelection(
    state: CounselingReservationUiState,
    time: String,
): CounselingReservationUiState {
    return state.copy(
        selectedTime = if (state.availableTimes.contains(time)) time else state.selectedTime,
        showTimeSheet = false,
    )
}

private fun buildReservationDates(today: LocalDate = currentLocalDate()): List<ReservationDateOption> {
    return (0 until 30).map { offset ->
        val date = today.plus(DatePeriod(days = offset))
        ReservationDateOption(
            date = date,
            text = "${date.monthNumber}月${date.dayOfMonth}日 ${date.dayOfWeek.toWeekText()}",
        )
    }
}

// Slots every 15 minutes, the last one at 23:45 (1425 minutes).
private fun buildReservationTimes(date: LocalDate): List<String> {
    val currentMinutes = if (date.isToday()) currentMinutesRoundedUpToStep() else 0
    // After 23:45 no slot is left today, so today gets an empty list.
    if (currentMinutes > 1425) {
        return emptyList()
    }

    return (currentMinutes..1425 step 15)
        .map { minutes ->
            "${(minutes / 60).toString().padStart(2, '0')}:${(minutes % 60).toString().padStart(2, '0')}"
        }
}

private fun LocalDate.isToday(): Boolean = this == currentLocalDate()

private fun currentMinutesRoundedUpToStep(): Int {
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    val totalMinutes = now.hour * 60 + now.minute
    // Rounds up to the next quarter hour: 14:07 is 847 minutes, giving 855 (14:15). 23:46 gives
    // 1440, past the last slot.
    return if (totalMinutes % 15 == 0) {
        totalMinutes
    } else {
        ((totalMinutes / 15) + 1) * 15
    }
}

private fun currentLocalDate(): LocalDate {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
}

private fun DayOfWeek.toWeekText(): String = when (this) {
    DayOfWeek.MONDAY -> "周一"
    DayOfWeek.TUESDAY -> "周二"
    DayOfWeek.WEDNESDAY -> "周三"
    DayOfWeek.THURSDAY -> "周四"
    DayOfWeek.FRIDAY -> "周五"
    DayOfWeek.SATURDAY -> "周六"
    DayOfWeek.SUNDAY -> "周日"
}

internal fun PsychologyDoctor.toCounselorItem(): CounselorItem {
    return CounselorItem(
        doctorId = userId.orEmpty(),
        name = chineseName.orEmpty(),
        imageUrl = imageUrl.orEmpty(),
        job = qualificationLevel.orEmpty(),
        workYear = workingYears?.takeIf { it > 0 }?.let { "从业${it}年" }.orEmpty(),
        tagList = goodAtLabel,
    )
}

// Stand-in for datetime-wheel-picker (dev.darkokoa.datetimewheelpicker), which is not served: date, time
// and date-time wheels on kotlinx-datetime that keep the value within its bounds and report it when a
// wheel stops.
package dev.darkokoa.datetimewheelpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import dev.darkokoa.datetimewheelpicker.core.SelectorProperties
import dev.darkokoa.datetimewheelpicker.core.WheelColumn
import dev.darkokoa.datetimewheelpicker.core.WheelColumns
import dev.darkokoa.datetimewheelpicker.core.WheelPickerDefaults
import dev.darkokoa.datetimewheelpicker.core.format.DateField
import dev.darkokoa.datetimewheelpicker.core.format.DateFormatter
import dev.darkokoa.datetimewheelpicker.core.format.dateFormatter
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.Month
import kotlinx.datetime.YearMonth
import kotlinx.datetime.number

private val MIN_DATE = LocalDate(1900, 1, 1)
private val MAX_DATE = LocalDate(2100, 12, 31)

/**
 * Year, month and day wheels, in the order [formatter] gives. The date stays within [minDate] and
 * [maxDate] (and the years of [yearRange]); each change is reported to [onSnappedDate] and
 * [onDateChanged].
 */
@Composable
fun WheelDatePicker(
    modifier: Modifier = Modifier,
    startDate: LocalDate,
    minDate: LocalDate = MIN_DATE,
    maxDate: LocalDate = MAX_DATE,
    yearRange: IntRange? = null,
    formatter: DateFormatter = dateFormatter(),
    size: DpSize = DpSize(256.dp, 128.dp),
    rowCount: Int = 3,
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedDate: (LocalDate) -> Unit = {},
    onDateChanged: (LocalDate) -> Unit = {},
) {
    val low = yearRange?.let { maxOf(minDate, LocalDate(it.first, 1, 1)) } ?: minDate
    val high = (yearRange?.let { minOf(maxDate, LocalDate(it.last, 12, 31)) } ?: maxDate).coerceAtLeast(low)
    var date by remember { mutableStateOf(startDate.coerceIn(low, high)) }
    fun change(year: Int = date.year, month: Int = date.month.number, day: Int = date.day) {
        val next = dateOf(year, month, day).coerceIn(low, high)
        if (next != date) {
            date = next
            onSnappedDate(next)
            onDateChanged(next)
        }
    }
    WheelColumns(
        modifier = modifier,
        size = size,
        rowCount = rowCount,
        selectorProperties = selectorProperties,
        columns = formatter.fieldOrder.map { field ->
            dateColumn(field, date, low.year..high.year, formatter) { f, v ->
                when (f) {
                    DateField.YEAR -> change(year = v)
                    DateField.MONTH -> change(month = v)
                    DateField.DAY -> change(day = v)
                }
            }
        },
        textStyle = textStyle,
        textColor = textColor,
    )
}

/** Hour and minute wheels (24 h); the time stays within [minTime] and [maxTime]. */
@Composable
fun WheelTimePicker(
    modifier: Modifier = Modifier,
    startTime: LocalTime,
    minTime: LocalTime = LocalTime(0, 0),
    maxTime: LocalTime = LocalTime(23, 59),
    size: DpSize = DpSize(128.dp, 128.dp),
    rowCount: Int = 3,
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedTime: (LocalTime) -> Unit = {},
) {
    var time by remember { mutableStateOf(startTime.coerceIn(minTime, maxTime.coerceAtLeast(minTime))) }
    fun change(hour: Int = time.hour, minute: Int = time.minute) {
        val next = LocalTime(hour, minute).coerceIn(minTime, maxTime.coerceAtLeast(minTime))
        if (next != time) {
            time = next
            onSnappedTime(next)
        }
    }
    // This stub's hour wheel runs 0 to 23 only, while the library's WheelTimePicker also takes a
    // time format that can give 12-hour wheels with an AM/PM wheel.
    WheelColumns(
        modifier = modifier,
        size = size,
        rowCount = rowCount,
        selectorProperties = selectorProperties,
        columns = listOf(
            WheelColumn((0..23).toList(), time.hour, ::twoDigits, { change(hour = it) }),
            WheelColumn((0..59).toList(), time.minute, ::twoDigits, { change(minute = it) }),
        ),
        textStyle = textStyle,
        textColor = textColor,
    )
}

/** Date wheels followed by hour and minute wheels; the value stays within its bounds. */
@Composable
fun WheelDateTimePicker(
    modifier: Modifier = Modifier,
    startDateTime: LocalDateTime,
    minDateTime: LocalDateTime = LocalDateTime(MIN_DATE, LocalTime(0, 0)),
    maxDateTime: LocalDateTime = LocalDateTime(MAX_DATE, LocalTime(23, 59)),
    formatter: DateFormatter = dateFormatter(),
    size: DpSize = DpSize(256.dp, 128.dp),
    rowCount: Int = 3,
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedDateTime: (LocalDateTime) -> Unit = {},
) {
    val high = maxDateTime.coerceAtLeast(minDateTime)
    var value by remember { mutableStateOf(startDateTime.coerceIn(minDateTime, high)) }
    fun change(
        year: Int = value.year,
        month: Int = value.month.number,
        day: Int = value.day,
        hour: Int = value.hour,
        minute: Int = value.minute,
    ) {
        val next = LocalDateTime(dateOf(year, month, day), LocalTime(hour, minute)).coerceIn(minDateTime, high)
        if (next != value) {
            value = next
            onSnappedDateTime(next)
        }
    }
    val dateColumns = formatter.fieldOrder.map { field ->
        dateColumn(field, value.date, minDateTime.year..high.year, formatter) { f, v ->
            when (f) {
                DateField.YEAR -> change(year = v)
                DateField.MONTH -> change(month = v)
                DateField.DAY -> change(day = v)
            }
        }
    }
    WheelColumns(
        modifier = modifier,
        size = size,
        rowCount = rowCount,
        selectorProperties = selectorProperties,
        columns = dateColumns + listOf(
            WheelColumn((0..23).toList(), value.hour, ::twoDigits, { change(hour = it) }),
            WheelColumn((0..59).toList(), value.minute, ::twoDigits, { change(minute = it) }),
        ),
        textStyle = textStyle,
        textColor = textColor,
    )
}

private fun dateColumn(
    field: DateField,
    date: LocalDate,
    years: IntRange,
    formatter: DateFormatter,
    onSnapped: (DateField, Int) -> Unit,
): WheelColumn = when (field) {
    DateField.YEAR -> WheelColumn(years.toList(), date.year, formatter::formatYear, { onSnapped(field, it) }, 1.3f)
    DateField.MONTH ->
        WheelColumn((1..12).toList(), date.month.number, { formatter.formatMonth(Month(it)) }, { onSnapped(field, it) })
    DateField.DAY -> WheelColumn(
        (1..YearMonth(date.year, date.month).numberOfDays).toList(),
        date.day,
        formatter::formatDay,
        { onSnapped(field, it) },
    )
}

/** The date, with the day cut to the month's length (31 February is 28 or 29 February). */
private fun dateOf(year: Int, month: Int, day: Int): LocalDate =
    LocalDate(year, month, day.coerceAtMost(YearMonth(year, month).numberOfDays))

private fun twoDigits(value: Int): String = value.toString().padStart(2, '0')

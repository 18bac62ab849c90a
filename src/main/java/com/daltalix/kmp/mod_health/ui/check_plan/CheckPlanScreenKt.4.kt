package com.daltalix.kmp.mod_health.ui.check_plan

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.format.CjkSuffixConfig
import dev.darkokoa.datetimewheelpicker.core.format.MonthDisplayStyle
import dev.darkokoa.datetimewheelpicker.core.format.dateFormatter
import kotlin.time.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

// Date picker bottom sheet of the check plan screen.
// Helpers used here and declared in other files:
//   private fun parseDate(dateTime: String?): LocalDate?
//   private fun setSelectedDate(selectedDate: MutableState<LocalDate>, date: LocalDate)
//   private fun saveSelectedDate(onConfirm: (String) -> Unit, selectedDate: MutableState<LocalDate>)
@Composable
private fun CheckPlanDatePickerSheet(initialDate: String, onDismiss: () -> Unit, onConfirm: (String) -> Unit) {
    // Computed once while the sheet stays composed, so it does not roll over at midnight.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    // Earliest selectable date: the last menstrual date from the profile, or 30 days before today
    val minDate = remember {
        parseDate(HostProfileBridge.getPregnancyProfile()?.lastMenstrualFirst)
            ?.plus(DatePeriod(days = 0))
            ?: today.minus(DatePeriod(days = 30))
    }
    // The selectable window is always 291 days long. With the fallback minDate of 30 days before
    // today, maxDate is 260 days after today.
    val maxDate = remember(minDate, today) { minDate.plus(DatePeriod(days = 290)) }

    // An unparsable initialDate falls back to today. Either date is clamped into minDate..maxDate,
    // so a profile date after today makes minDate the selection. A new initialDate or range
    // rebuilds the state and drops the user's pick.
    val selectedDate = remember(minDate, initialDate, maxDate) {
        mutableStateOf(
            parseDate(initialDate)?.coerceIn(minDate, maxDate)
                ?: today.coerceIn(minDate, maxDate)
        )
    }

    // The sheet's own insets are zeroed here. The Column below adds navigationBarsPadding so the
    // save button stays above the system bar.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                IconButton(onClick = onDismiss) {
                }
            }

            Text(
                text = "产检时间",
                modifier = Modifier.fillMaxWidth(),
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )

            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 0.dp, vertical = 8.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE7E7E7),
            )

            // Keyed on the state holder, not its value, so the same callback instance is reused
            // across recompositions caused by date changes.
            val onDateChanged = remember(selectedDate) {
                { date: LocalDate ->
                    setSelectedDate(selectedDate, date)
                }
            }

            // Reading selectedDate.value here recomposes the picker on each change. yearRange
            // spans both ends so the year wheel covers every allowed date.
            WheelDatePicker(
                modifier = Modifier.fillMaxWidth(),
                startDate = selectedDate.value,
                minDate = minDate,
                maxDate = maxDate,
                yearRange = minDate.year..maxDate.year,
                formatter = dateFormatter(
                    locale = Locale.current,
                    monthDisplayStyle = MonthDisplayStyle.FULL,
                    cjkSuffixConfig = CjkSuffixConfig.showAll
                ),
                size = DpSize(300.dp, 180.dp),
                visibleItemCount = 5,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                ),
                selectorColor = Color(0xFF111111),
                onDateChanged = onDateChanged
            )

            Spacer(modifier = Modifier.height(12.dp))
            // Passes the state holder rather than its value, so the date saved is the one current
            // at click time.
            val onSave = remember(onConfirm, selectedDate) {
                {
                    saveSelectedDate(onConfirm, selectedDate)
                }
            }
            PinkRoundButton(
                text = "保存",
                onClick = onSave,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

/*
 * Shows a bottom sheet with a date wheel, limited by the bounds in config, and passes the chosen
 * date to onConfirm as an ISO string when the save button is tapped. The date strings in config
 * are parsed with parseLocalDate, with fallbacks taken from today's date. One remembered state
 * holds the chosen date. The wheel writes to that state, and the save button reads it at click
 * time. Both the close icon and a dismiss request call onDismiss, so the caller decides when to
 * remove the sheet.
 */
package com.daltalix.kmp.mod_health.ui.check_plan_list.widget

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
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

import com.daltalix.kmp.mod_health.ui.check_plan_list.CheckPlanDatePickerConfig
import com.daltalix.kmp.mod_health.ui.check_plan_list.parseLocalDate
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.core.format.CjkSuffixConfig
import dev.darkokoa.datetimewheelpicker.core.format.dateFormatter
import dev.darkokoa.datetimewheelpicker.core.format.MonthDisplayStyle

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

@OptIn(ExperimentalTime::class, ExperimentalMaterial3Api::class)
@Composable
fun CheckPlanDatePickerSheet(
    config: CheckPlanDatePickerConfig,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // Remembered with no keys, so today stays fixed while this sheet stays in composition, even if
    // the clock passes midnight.
    val today =
        remember {
            Clock.System
                .now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .date
        }
    // If the minimum cannot be parsed, it falls back to today. minDate must not be after maxDate,
    // because coerceIn below rejects an empty range.
    val minDate = remember(config.minDateYmd) { parseLocalDate(config.minDateYmd) ?: today }
    // If the maximum cannot be parsed, it falls back to one year ahead. For example, today
    // 2024-03-10 gives 2025-03-10.
    val maxDate = remember(config.maxDateYmd) { parseLocalDate(config.maxDateYmd) ?: today.plus(DatePeriod(days = 365)) }
    val initial =
        remember(config.initialDateYmd) {
            // Keeps the starting date inside the bounds. For example, 2023-01-01 with a minimum of
            // 2024-03-10 starts at 2024-03-10, and a missing or unparsable value also starts at
            // minDate.
            parseLocalDate(config.initialDateYmd)?.coerceIn(minDate, maxDate) ?: minDate
        }
    // Keyed on config and both bounds, so a new config or a new bound discards the user's wheel
    // choice and restarts from initial.
    val selected = remember(config, minDate, maxDate) { mutableStateOf(initial) }

    // The drag handle is removed, so the close icon in the row below is the visible way to dismiss
    // the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        containerColor = Color.White,
        dragHandle = {},
        // Insets are handled by navigationBarsPadding on the content
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(horizontal = 16.dp),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                IconButton(onClick = onDismiss) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "关闭",
                        tint = Color(0xFF999999),
                    )
                }
            }
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = config.title,
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 8.dp),
                thickness = 0.5.dp,
                color = Color(0xFFE7E7E7),
            )
            val selectedDateTextStyle = LocalTextStyle.current.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center)
            // The year range is taken from the bounds, so the year wheel shows only years that
            // contain allowed dates.
            WheelDatePicker(
                Modifier.fillMaxWidth(),
                selected.value,
                minDate,
                maxDate,
                minDate.year..maxDate.year,
                dateFormatter(
                    Locale.current,
                    MonthDisplayStyle.FULL,
                    CjkSuffixConfig.showAll,
                ),
                DpSize(300.dp, 180.dp),
                5,
                selectedDateTextStyle,
                Color(0xFF111111),
            ) {
                // Each wheel change is stored here, which recomposes the picker with the new date
                // as its current value.
                selected.value = it
            }
            Spacer(modifier = Modifier.height(12.dp))
            // This reads selected.value when the button is clicked rather than capturing it when
            // built, so it always sends the latest pick. LocalDate.toString gives an ISO string
            // such as "2024-03-10".
            val onConfirmAction = remember(onConfirm, selected) { { onConfirm(selected.value.toString()) } }
            PinkRoundButton(
                modifier = Modifier.fillMaxWidth().height(48.dp),
                text = "保存",
                onClick = onConfirmAction,
            )
            // Leaves space below the save button above the navigation-bar padding.
            Spacer(modifier = Modifier.height(12.dp))
        }
    }
}

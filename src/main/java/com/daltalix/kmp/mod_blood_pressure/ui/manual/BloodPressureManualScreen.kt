/*
 * Screen for entering one blood pressure reading by hand. The public composable collects the view
 * model's state, seeds defaults from its three string arguments and sends side effects to a
 * SideEffectCollector bound to the nav controller. The content composable keeps no record state of
 * its own: each tap, ruler change and save becomes a BloodPressureManualIntent, and the new values
 * come back through uiState. The date and time sheets appear when showDatePicker or showTimePicker
 * is set, keep a local draft, and send UpdateDate or UpdateTime only when their save button is
 * pressed.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.manual

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.daltalix.kmp.mod_blood_pressure.ui.widget.IntegerRuler
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelTimePicker
import kotlin.time.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import route.LocalNavController

@Composable
fun BloodPressureManualScreen(
    viewModel: BloodPressureManualViewModel,
    highBloodPressure: String,
    lowBloodPressure: String,
    heartRate: String,
) {
    val page by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Keyed on the three arguments, so defaults are applied again only when one of them changes,
    // not on every recomposition.
    LaunchedEffect(highBloodPressure, lowBloodPressure, heartRate) {
        viewModel.initDefaults(highBloodPressure, lowBloodPressure, heartRate)
    }
    // Keyed on Unit, so collection starts once and is cancelled when the screen leaves
    // composition; with no nav controller provided, side effects are not collected.
    LaunchedEffect(Unit) {
        navController?.let { viewModel.sideEffect.collect(SideEffectCollector(it)) }
    }
    BloodPressureManualContent(
        uiState = page,
        onIntent = viewModel::onIntent,
    )
}

@Composable
private fun BloodPressureManualContent(
    uiState: BloodPressureManualUiState,
    onIntent: (BloodPressureManualIntent) -> Unit,
) {
    // Remembered without keys, so it keeps the device-zone date from the first composition; it
    // caps the date wheel and is the fallback when yearMonthDay does not parse.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }

    // Padding comes after verticalScroll, so the navigation bar inset and side margins belong to
    // the scrolled content.
    Column(
        Modifier
            .fillMaxSize()
            .background(Color(0xFFF9F9F9))
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 10.dp),
    ) {
        Spacer(Modifier.height(9.dp))
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)
        ) {
            ManualRow("测量日期", uiState.yearMonthDay) {
                onIntent(BloodPressureManualIntent.OpenDatePicker)
            }
            // Background is drawn after the horizontal padding, so the divider line is inset 16dp
            // on both sides.
            Box(
                Modifier.fillMaxWidth().height(0.5.dp).padding(horizontal = 16.dp)
                    .background(Color(0xFFEEEEEE))
            )
            ManualRow("测量时间", uiState.hourMinute) {
                onIntent(BloodPressureManualIntent.OpenTimePicker)
            }
        }
        Spacer(Modifier.height(9.dp))
        Column(
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(top = 20.dp, bottom = 20.dp)
        ) {
            Text(
                text = "血压记录",
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(20.dp))
            // The trailing lambda turns each value the ruler reports into UpdateHigh, so the
            // displayed value changes only once the view model updates uiState.
            IntegerRuler(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                "收缩压",
                40,
                300,
                uiState.highBloodPressure,
                "mmHg"
            ) {
                onIntent(BloodPressureManualIntent.UpdateHigh(it))
            }
            Spacer(Modifier.height(16.dp))
            IntegerRuler(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                "舒张压",
                40,
                300,
                uiState.lowBloodPressure,
                "mmHg"
            ) {
                onIntent(BloodPressureManualIntent.UpdateLow(it))
            }
            Spacer(Modifier.height(16.dp))
            // The pulse ruler gets 20 and 220, where both pressure rulers get 40 and 300.
            IntegerRuler(
                Modifier
                    .fillMaxWidth()
                    .height(150.dp),
                "脉搏",
                20, 220,
                uiState.heartRate,
                "次/分钟"
            ) {
                onIntent(BloodPressureManualIntent.UpdateHeartRate(it))
            }
        }
        Spacer(Modifier.height(40.dp))
        // Save carries no payload, so what gets saved has to come from state the earlier Update
        // intents set.
        PinkRoundButton(
            "保存",
            { onIntent(BloodPressureManualIntent.Save) },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 6.dp)
        )
        Spacer(Modifier.height(40.dp))
    }

    // 日期选择
    if (uiState.showDatePicker) {
        // The draft is rebuilt whenever yearMonthDay changes, so each opening starts from the
        // stored date, or today if it does not parse; wheel scrolling edits only this draft.
        val dateState = remember(uiState.yearMonthDay) {
            mutableStateOf(BloodPressureManualViewModel.parseDate(uiState.yearMonthDay) ?: today)
        }
        // Skipping the partial state makes the sheet open straight to full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ModalBottomSheet(
            onDismissRequest = {
                onIntent(
                    BloodPressureManualIntent.DismissDatePicker
                )
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            Column(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "选择时间",
                    Modifier.padding(top = 15.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black.copy(alpha = 0.9f)
                )
                // maxDate caps the wheel at the remembered today, so no future date can be picked.
                WheelDatePicker(
                    size = DpSize(300.dp, 200.dp),
                    startDate = dateState.value,
                    maxDate = today,
                    rowCount = 5,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                    textColor = Color(0xFF111111),
                    onSnappedDate = { dataTime -> dateState.value = dataTime }
                )
                // The draft is formatted through formatYmd before sending, so the view model
                // receives the same string form that parseDate reads back.
                PinkRoundButton("保存", {
                    onIntent(
                        BloodPressureManualIntent.UpdateDate(
                            BloodPressureManualViewModel.formatYmd(
                                dateState.value
                            )
                        )
                    )
                }, Modifier.padding(horizontal = 18.dp).padding(top = 8.dp))
            }
        }
    }

    if (uiState.showTimePicker) {
        // Decides whether the time wheel is capped at the current time or at 23:59.
        val todaySelected = BloodPressureManualViewModel.isToday(uiState.yearMonthDay)
        // Inside the if block, this is forgotten when the sheet closes, so each opening captures a
        // fresh current time.
        val now = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time }
        // Falls back to now when hourMinute is not a parsable "H:M" string.
        val timeState = remember(uiState.hourMinute) {
            mutableStateOf(parseHm(uiState.hourMinute) ?: now)
        }
        // Example: with today's date selected and now at 14:30, the wheel stops at 14:30; any
        // earlier date allows up to 23:59.
        val maxTime = if (todaySelected) now else LocalTime(23, 59)
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

        ModalBottomSheet(
            onDismissRequest = {
                onIntent(
                    BloodPressureManualIntent.DismissTimePicker
                )
            },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) }
        ) {
            Column(
                Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "选择时间",
                    Modifier.padding(top = 15.dp),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black.copy(alpha = 0.9f)
                )
                WheelTimePicker(
                    size =DpSize(200.dp, 200.dp),
                    rowCount = 5,
                    startTime = timeState.value,
                    maxTime = maxTime,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    ),
                    textColor = Color(0xFF111111),
                    onSnappedTime = {
                        timeState.value = it
                    }
                )
                PinkRoundButton("保存", {
                    val picked = timeState.value
                    // The draft can still be later than the captured now, e.g. a stored 14:45
                    // after the date was switched to today at 14:30; such a value is replaced by
                    // the clock time at the moment of saving.
                    val safe =
                        if (todaySelected && picked > now) Clock.System.now()
                            .toLocalDateTime(TimeZone.currentSystemDefault()).time else picked
                    onIntent(
                        BloodPressureManualIntent.UpdateTime(
                            BloodPressureManualViewModel.formatHm(
                                safe.hour,
                                safe.minute
                            )
                        )
                    )
                }, Modifier.padding(horizontal = 18.dp).padding(top = 8.dp))
            }
        }
    }
}

@Composable
private fun ManualRow(title: String, value: String, onClick: () -> Unit) {
    // clickable sits before padding, so the whole 54dp row, margins included, takes the tap.
    Row(
        Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable { onClick() }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, color = Color(0xFF333333), fontSize = 15.sp)
        Text(value, color = Color(0xFF666666), fontSize = 15.sp)
    }
}

/**
 * Any failure yields null: "8" has no second part, "ab:10" is not a number, and "25:00" is
 * rejected by LocalTime; extra parts are ignored, so "10:20:30" gives 10:20.
 */
private fun parseHm(hm: String): LocalTime? = kotlin.runCatching {
    val parts = hm.split(":"); LocalTime(parts[0].toInt(), parts[1].toInt())
}.getOrNull()

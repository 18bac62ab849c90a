/*
 * Renders the manual blood sugar entry screen and wires it to its view model. The public entry
 * composable collects the view model's UI state and side effects, then hands the state and an
 * intent callback to a stateless content composable. The content shows date, time and period rows,
 * a 0–15 mmol/L ruler and a save button, and every user action becomes a BloodSugarManualIntent.
 * Each picker sheet appears only while its state flag is set and keeps a local draft. The draft is
 * sent as an Update intent only when that sheet's save button is pressed, and dismissing the sheet
 * sends the matching Dismiss intent instead.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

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
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import com.daltalix.kmp.mod_blood_sugar.ui.widget.SugarRuler
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelTimePicker
import kotlin.time.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import route.LocalNavController

/**
 * 血糖手动录入页：日期、时间、时段选择，刻度尺录入血糖值并保存。
 */
@Composable
fun BloodSugarManualScreen(
    viewModel: BloodSugarManualViewModel,
    latestValue: String,
    taskName: String = "",
) {
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED, so state
    // emitted in the background only appears once the screen is visible again.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Keyed on the argument, so the view model is re-initialised whenever the caller passes a
    // different latestValue, not just on first composition.
    LaunchedEffect(latestValue) { viewModel.initLatestValue(latestValue) }
    LaunchedEffect(taskName) { viewModel.initTaskName(taskName) }
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. When no NavController is provided, side effects are not collected at all.
    LaunchedEffect(Unit) {
        navController?.let { viewModel.sideEffect.collect(BloodSugarManualEffectCollector(it)) }
    }
    BloodSugarManualContent(uiState, viewModel::onIntent)
}

/**
 * Stateless body: it reads only the given state and reports every interaction through onIntent, so
 * all changes to dates, times, periods and values go through the view model.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BloodSugarManualContent(
    state: com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualUiState,
    onIntent: (com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualIntent) -> Unit,
) {
    // Captured once per composition of this screen. If the screen stays open past midnight, the
    // date picker's upper bound remains the day it was first shown.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF9F9F9))
            .verticalScroll(scrollState)
            .navigationBarsPadding()
            .padding(horizontal = 10.dp),
    ) {
        Spacer(modifier = Modifier.height(9.dp))

        // 日期 / 时间 / 时段卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White),
        ) {
            // The row only emits OpenDatePicker; the date sheet further down is shown only when
            // state.showDatePicker becomes true.
            ManualRow(
                title = "测量日期",
                value = state.yearMonthDay,
                onClick = { onIntent(com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualIntent.OpenDatePicker) },
            )
            DividerLine()
            ManualRow(
                title = "测量时间",
                value = state.hourMinute,
                onClick = { onIntent(com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualIntent.OpenTimePicker) },
            )
            DividerLine()
            // A blank period name shows the "请选择" placeholder instead of an empty value cell.
            ManualRow(
                title = "时段",
                value = state.periodName.ifBlank { "请选择" },
                onClick = { onIntent(com.daltalix.kmp.mod_blood_sugar.ui.manual.BloodSugarManualIntent.OpenPeriodPicker) },
            )
        }

        Spacer(modifier = Modifier.height(9.dp))

        // 血糖值刻度卡片
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .padding(top = 20.dp, bottom = 20.dp),
        ) {
            Text(
                text = "血糖记录",
                color = Color(0xFF352E30),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The ruler is bounded to 0–15 and works in Float, while the state holds a Double, so
            // values are converted in both directions here.
            SugarRuler(
                modifier = Modifier.fillMaxWidth().height(150.dp),
                min = 0f,
                max = 15f,
                initialValue = state.value.toFloat(),
                unit = "mmol/L",
                onValueChange = { onIntent(BloodSugarManualIntent.UpdateValue(it.toDouble())) },
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        PinkRoundButton(
            text = "保存",
            onClick = { onIntent(BloodSugarManualIntent.Save) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp),
        )
        Spacer(modifier = Modifier.height(40.dp))
    }

    if (state.showDatePicker) {
        // Draft date for the open sheet, reset whenever the confirmed yearMonthDay changes. If
        // that string cannot be parsed, the draft falls back to today.
        var pickedDate by remember(state.yearMonthDay) {
            mutableStateOf(BloodSugarManualViewModel.parseDate(state.yearMonthDay) ?: today)
        }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { onIntent(BloodSugarManualIntent.DismissDatePicker) },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0) },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "选择时间",
                    modifier = Modifier.padding(top = 15.dp),
                    color = Color.Black.copy(alpha = 0.9f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // maxDate = today keeps future dates out of the wheel. Snapping only updates the
                // local draft and sends nothing to the view model.
                WheelDatePicker(
                    startDate = pickedDate,
                    maxDate = today,
                    size = DpSize(300.dp, 200.dp),
                    rowCount = 5,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                    textColor = Color(0xFF111111),
                    onSnappedDate = { pickedDate = it },
                )
                // Only this button commits the draft, formatted back to the view model's date
                // string. Dismissing the sheet discards the draft.
                PinkRoundButton(
                    text = "保存",
                    onClick = {
                        onIntent(BloodSugarManualIntent.UpdateDate(BloodSugarManualViewModel.formatYmd(pickedDate)))
                    },
                    modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp),
                )
            }
        }
    }

    if (state.showTimePicker) {
        // Checked against the confirmed date in state, not a draft. It decides both the wheel's
        // upper bound and the clamp in onConfirm.
        val isToday = BloodSugarManualViewModel.isToday(state.yearMonthDay)
        // The block sits inside the if, so this value is forgotten when the sheet closes and
        // captured again each time it reopens.
        val nowTime = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time }
        // Draft time, reset whenever the confirmed hourMinute changes. If parseHm returns null,
        // the draft falls back to the time the sheet opened.
        var pickedTime by remember(state.hourMinute) {
            mutableStateOf(parseHm(state.hourMinute) ?: nowTime)
        }
        // For today, a draft later than the moment the sheet opened is replaced with the clock
        // time at confirmation, not with nowTime. Example: the sheet opens at 14:30, the user
        // picks 15:00 and confirms at 14:32, so 14:32 is sent. Only hour and minute are formatted,
        // so seconds are dropped.
        val onConfirm: () -> Unit = {
            var time = pickedTime
            // 当天不允许选择晚于当前的时间
            if (isToday && time > nowTime) {
                time = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
            }
            onIntent(BloodSugarManualIntent.UpdateTime(BloodSugarManualViewModel.formatHm(time.hour, time.minute)))
        }
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        ModalBottomSheet(
            onDismissRequest = { onIntent(BloodSugarManualIntent.DismissTimePicker) },
            sheetState = sheetState,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0) },
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "选择时间",
                    modifier = Modifier.padding(top = 15.dp),
                    color = Color.Black.copy(alpha = 0.9f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                // On today the wheel cannot go past the opening time; on any other date it allows
                // the full day up to 23:59.
                WheelTimePicker(
                    startTime = pickedTime,
                    maxTime = if (isToday) nowTime else LocalTime(23, 59),
                    size = DpSize(200.dp, 200.dp),
                    rowCount = 5,
                    textStyle = LocalTextStyle.current.copy(
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                    ),
                    textColor = Color(0xFF111111),
                    onSnappedTime = { pickedTime = it },
                )
                PinkRoundButton(
                    text = "保存",
                    onClick = onConfirm,
                    modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp),
                )
            }
        }
    }

    if (state.showPeriodPicker) {
        // Unlike the date and time sheets, this one keeps the default sheet state and drag handle,
        // so it can rest partially expanded.
        ModalBottomSheet(
            onDismissRequest = { onIntent(BloodSugarManualIntent.DismissPeriodPicker) },
            shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            containerColor = Color.White,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 24.dp),
            ) {
                Text(
                    text = "测量时段",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = 16.dp),
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // Selection is matched by name, so options that share a name are all highlighted.
                // Tapping sends both the name and the type, letting the view model store the
                // period's type alongside its label.
                for (option in state.periodOptions) {
                    val selected = option.name == state.periodName
                    Text(
                        text = option.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onIntent(BloodSugarManualIntent.UpdatePeriod(option.name, option.type)) }
                            .padding(horizontal = 24.dp, vertical = 14.dp),
                        color = if (selected) Color(0xFFFF416F) else Color(0xFF333333),
                        fontSize = 15.sp,
                        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                    )
                }
                // An empty option list shows a placeholder message, so the sheet is never blank.
                if (state.periodOptions.isEmpty()) {
                    Text(
                        text = "暂无可用时段",
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(24.dp),
                        color = Color(0xFF999999),
                        fontSize = 14.sp,
                    )
                }
            }
        }
    }
}

// ───── 工具 ─────

@Composable
private fun ManualRow(title: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole row width including the 16dp insets responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Title on the left; SpaceBetween pushes the value text to the right edge.
        Text(text = title, color = Color(0xFF333333), fontSize = 15.sp)
        Text(text = value, color = Color(0xFF666666), fontSize = 15.sp)
    }
}

/**
 * Hairline separator between rows: padding is applied before background, so the 0.5dp line is
 * inset 16dp on each side rather than spanning the card.
 */
@Composable
private fun DividerLine() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(0.5.dp)
            .padding(horizontal = 16.dp)
            .background(Color(0xFFEEEEEE)),
    )
}

/**
 * Splits on ":" and builds a LocalTime from the first two parts, so "08:05" gives 08:05 and
 * "08:05:30" also gives 08:05. Fewer than two parts, non-numeric text, or an out-of-range hour or
 * minute throws inside runCatching and yields null.
 */
private fun parseHm(hm: String): LocalTime? = runCatching {
    val parts = hm.split(":")
    LocalTime(parts[0].toInt(), parts[1].toInt())
}.getOrNull()

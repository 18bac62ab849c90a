/*
 * Shows a manual weight-entry screen backed by WeightManualViewModel. State arrives through
 * uiState, and user actions go back as WeightManualIntent values through one onIntent callback.
 * One-shot side effects (toast, navigation) are collected in a separate stream. The content draws
 * a date row, a time row, a weight ruler and a save button, and it shows a wheel bottom sheet when
 * the state flag for the date or time picker is set. Each sheet keeps its own local pick and sends
 * it to the view model only when its own save button is pressed.
 */
package com.daltalix.kmp.mod_weight.ui.manual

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
import com.daltalix.kmp.mod_weight.ui.widget.WeightRuler
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelTimePicker
import kotlin.time.Clock
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import route.WeightDetail
import route.WeightManual
import route.LocalNavController
import route.navigateSafe

/**
 * 手动录入体重页。
 * 上方测量日期/测量时间两行（点击弹出滚轮日期/时间 Sheet）→ "体重记录" + 体重尺 → 保存按钮。
 */
@Composable
fun WeightManualScreen(viewModel: WeightManualViewModel, latestWeight: String) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    // Keyed on latestWeight, so the view model is seeded on first composition and seeded again
    // whenever the passed weight changes.
    LaunchedEffect(latestWeight) { viewModel.initLatestWeight(latestWeight) }
    // Keyed on Unit, so the side-effect collection starts once, lasts while the screen stays
    // composed and is cancelled when it leaves composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is WeightManualSideEffect.ShowToast -> toast(effect.message)
                is WeightManualSideEffect.NavigateToDetail ->
                    navController.navigateSafe(WeightDetail(effect.monitorId, effect.shouldHideChatCell, false)) {
                        // Popping WeightManual inclusively removes this form from the back stack,
                        // so pressing back on the detail screen does not return to it.
                        popUpTo(WeightManual::class) { inclusive = true }
                    }
            }
        }
    }
    // The content holds no view-model reference; every change it makes goes through this intent
    // callback.
    WeightManualContent(state, viewModel::onIntent)
}

@Composable
private fun WeightManualContent(state: WeightManualUiState, onIntent: (WeightManualIntent) -> Unit) {
    // Remembered once, so today stays fixed while this composable is composed; it is both the
    // fallback start date and the upper bound of the date wheel.
    val today = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date }
    Column(
        Modifier.fillMaxSize().background(Color(0xFFF9F9F9))
            .verticalScroll(rememberScrollState()).navigationBarsPadding()
            .padding(horizontal = 10.dp),
    ) {
        Spacer(Modifier.height(9.dp))
        // 测量日期 / 测量时间：两枚小选择行
        Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)) {
            ManualRow("测量日期", state.yearMonthDay) { onIntent(WeightManualIntent.OpenDatePicker) }
            // Divider: padding comes before background, so the 0.5dp line is inset 16dp from each
            // edge.
            Box(Modifier.fillMaxWidth().height(0.5.dp).padding(horizontal = 16.dp).background(Color(0xFFEEEEEE)))
            ManualRow("测量时间", state.hourMinute) { onIntent(WeightManualIntent.OpenTimePicker) }
        }
        Spacer(Modifier.height(9.dp))
        // 体重记录 + 体重尺
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).background(Color.White)
                .padding(top = 20.dp, bottom = 30.dp),
        ) {
            Text("体重记录", modifier = Modifier.padding(horizontal = 16.dp),
                color = Color(0xFF352E30), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            Spacer(Modifier.height(24.dp))
            // The ruler spans 30 to 200 kg in 0.1 steps. Each move is converted to Double and sent
            // as UpdateWeight, so the ruler value follows state.weight.
            WeightRuler(
                Modifier.fillMaxWidth().height(130.dp),
                30f, 200f, state.weight.toFloat(), 0.1f, "kg",
                { onIntent(WeightManualIntent.UpdateWeight(it.toDouble())) },
            )
        }
        Spacer(Modifier.height(40.dp))
        PinkRoundButton("保存", onClick = { onIntent(WeightManualIntent.Save) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp))
        Spacer(Modifier.height(40.dp))
    }

    // ── 测量日期 滚轮 Sheet ──
    if (state.showDatePicker) {
        // If yearMonthDay does not parse, the wheel starts at today.
        val initial = remember(state.yearMonthDay) {
            WeightManualViewModel.parseDate(state.yearMonthDay) ?: today
        }
        // Keyed on yearMonthDay, so the local pick resets when the committed date changes;
        // scrolling the wheel only changes picked until save is pressed.
        var picked by remember(state.yearMonthDay) { mutableStateOf(initial) }
        // Capping the wheel at today keeps future dates out of reach.
        val max = today
        ModalBottomSheet(onDismissRequest = { onIntent(WeightManualIntent.DismissDatePicker) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color.White,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0) }) {
            Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text("选择时间", modifier = Modifier.padding(top = 15.dp),
                    color = Color.Black.copy(alpha = 0.9f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                WheelDatePicker(
                    startDate = picked, maxDate = max,
                    size = DpSize(300.dp, 200.dp), rowCount = 5,
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
                    textColor = Color(0xFF111111),
                    onSnappedDate = { picked = it },
                )
                // Only this button commits the date, formatted by formatYmd. Dismissing the sheet
                // sends DismissDatePicker instead, and the scrolled value is discarded.
                PinkRoundButton("保存",
                    onClick = { onIntent(WeightManualIntent.UpdateDate(WeightManualViewModel.formatYmd(picked))) },
                    modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp))
            }
        }
    }

    // ── 测量时间 滚轮 Sheet（24h）：今天不能选将来、过去可选 0:00~23:59 ──
    if (state.showTimePicker) {
        // Decides whether the time wheel's upper bound is the current time or the end of the day.
        val isToday = WeightManualViewModel.isToday(state.yearMonthDay)
        // This is remembered inside the showTimePicker branch, so it captures the wall-clock time
        // when the sheet enters composition and then stays frozen while the sheet is open.
        val nowTime = remember { Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time }
        // An unparseable hourMinute falls back to the time the sheet opened.
        val initialTime = remember(state.hourMinute) { parseHm(state.hourMinute) ?: nowTime }
        var timePicked by remember(state.hourMinute) { mutableStateOf(initialTime) }
        // Example: if the sheet opens on today's date at 14:30, the wheel stops at 14:30; on any
        // other date it runs to 23:59.
        val maxTime = if (isToday) nowTime else LocalTime(23, 59)
        ModalBottomSheet(onDismissRequest = { onIntent(WeightManualIntent.DismissTimePicker) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            containerColor = Color.White,
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0) }) {
            Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally) {
                Text("选择时间", modifier = Modifier.padding(top = 15.dp),
                    color = Color.Black.copy(alpha = 0.9f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                WheelTimePicker(
                    startTime = timePicked, maxTime = maxTime,
                    size = DpSize(200.dp, 200.dp), rowCount = 5,
                    textStyle = LocalTextStyle.current.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center),
                    textColor = Color(0xFF111111),
                    onSnappedTime = { timePicked = it },
                )
                PinkRoundButton("保存",
                    onClick = {
                        val t = if (isToday && timePicked > nowTime) {
                            Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).time
                        } else {
                            timePicked
                        }
                        onIntent(WeightManualIntent.UpdateTime(WeightManualViewModel.formatHm(t.hour, t.minute)))
                    },
                    modifier = Modifier.padding(horizontal = 18.dp).padding(top = 8.dp))
            }
        }
    }
}

@Composable
private fun ManualRow(title: String, value: String, onClick: () -> Unit) {
    // clickable comes before padding, so the whole 54dp row, including its 16dp side margins,
    // responds to taps.
    Row(
        Modifier.fillMaxWidth().height(54.dp).clickable(onClick = onClick).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(title, color = Color(0xFF333333), fontSize = 15.sp)
        Text(value, color = Color(0xFF666666), fontSize = 15.sp)
    }
}

/**
 * This expects "H:M". Input such as "8" fails on parts[1], non-digits fail in toInt, and
 * out-of-range values fail in the LocalTime constructor; runCatching turns each of these into
 * null. For example, "08:05" gives 08:05, and in "08:05:30" the third part is ignored.
 */
private fun parseHm(hm: String): LocalTime? = runCatching {
    val parts = hm.split(":")
    LocalTime(parts[0].toInt(), parts[1].toInt())
}.getOrNull()

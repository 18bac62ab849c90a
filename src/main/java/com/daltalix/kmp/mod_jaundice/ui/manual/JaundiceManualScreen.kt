/*
 * Renders a form for entering one jaundice reading by hand: date and time rows that open wheel
 * pickers, chip rows for unit and measuring position, a ruler for the value and a save button.
 * JaundiceManualScreen pushes the navigation arguments into the view model, collects its UI state
 * and side effects, and hands the state to JaundiceManualContent. The content draws that state and
 * reports each user action back through onIntent as a JaundiceManualIntent. Picker sheets appear
 * only while the state's showDatePicker or showTimePicker flag is set. Their wheels keep the
 * scrolled position locally until the sheet's save button sends it as an update intent.
 */
package com.daltalix.kmp.mod_jaundice.ui.manual

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.runtime.key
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

import com.daltalix.kmp.mod_jaundice.ui.widget.JaundiceRuler
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import dev.darkokoa.datetimewheelpicker.WheelDatePicker
import dev.darkokoa.datetimewheelpicker.WheelTimePicker

import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import route.LocalNavController

/**
 * Connects the view model to the stateless content. The state is read lifecycle-aware, so
 * collection pauses while the lifecycle is below started.
 */
@Composable
fun JaundiceManualScreen(
    viewModel: JaundiceManualViewModel,
    newbornId: String,
    latestValue: String,
    unit: String,
    position: String,
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current

    // Keyed on all four arguments, so initArgs runs on first composition and again whenever any of
    // them changes, but not on plain recomposition.
    LaunchedEffect(newbornId, latestValue, unit, position) {
        viewModel.initArgs(newbornId, latestValue, unit, position)
    }

    // Started once, with navController as read at first composition. If it is null then, the
    // side-effect flow is never collected here, and a later non-null controller does not restart
    // it. The collect suspends until this composition leaves and the effect is cancelled.
    LaunchedEffect(Unit) {
        navController?.let { viewModel.sideEffect.collect(JaundiceManualSideEffectCollector(it)) }
    }

    JaundiceManualContent(
        uiState = uiState,
        onIntent = viewModel::onIntent,
    )
}

@OptIn(ExperimentalMaterial3Api::class, ExperimentalTime::class)
@Composable
private fun JaundiceManualContent(
    uiState: JaundiceManualUiState,
    onIntent: (JaundiceManualIntent) -> Unit,
) {
    // Read once and kept while this content stays composed. It is both the fallback start and the
    // latest selectable day of the date wheel, so a screen left open past midnight keeps the
    // earlier day.
    val today = remember {
        Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }
    val pageBackground = Color(0xFFF9F9F9)
    val cardShape = RoundedCornerShape(10.dp)
    // The ruler bounds follow the current unit and change whenever the unit does; they are
    // converted to Float for the ruler.
    val (minVal, maxVal) = JaundiceManualViewModel.rangeForUnit(uiState.unit)
    val min = minVal.toFloat()
    val max = maxVal.toFloat()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(pageBackground)
            .verticalScroll(rememberScrollState())
            .navigationBarsPadding()
            .padding(horizontal = 10.dp),
    ) {
        Spacer(modifier = Modifier.height(9.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(Color.White),
        ) {
            // The whole row is tappable but only asks for the date sheet; the shown value changes
            // only once the state's yearMonthDay does.
            ManualRow(
                title = "测量日期",
                value = uiState.yearMonthDay,
                onClick = { onIntent(JaundiceManualIntent.OpenDatePicker) },
            )
            // Padding sits before background in the chain, so the 0.5dp divider is drawn inset
            // 16dp from both card edges.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .padding(horizontal = 16.dp)
                    .background(Color(0xFFEEEEEE)),
            )
            ManualRow(
                title = "测量时间",
                value = uiState.hourMinute,
                onClick = { onIntent(JaundiceManualIntent.OpenTimePicker) },
            )
        }

        Spacer(modifier = Modifier.height(9.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(Color.White),
        ) {
            // Selection is by string equality with uiState.unit; tapping any chip, even the
            // selected one, sends UpdateUnit.
            OptionRow(
                title = "测量单位",
                options = JaundiceManualViewModel.UNITS,
                selected = uiState.unit,
                onSelect = { onIntent(JaundiceManualIntent.UpdateUnit(it)) },
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .padding(horizontal = 16.dp)
                    .background(Color(0xFFEEEEEE)),
            )
            OptionRow(
                title = "测量部位",
                options = JaundiceManualViewModel.POSITIONS,
                selected = uiState.position,
                onSelect = { onIntent(JaundiceManualIntent.UpdatePosition(it)) },
            )
        }

        Spacer(modifier = Modifier.height(9.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(Color.White)
                .padding(top = 20.dp, bottom = 30.dp),
        ) {
            Text(
                text = "黄疸记录",
                modifier = Modifier.padding(horizontal = 16.dp),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF352E30),
            )

            Spacer(modifier = Modifier.height(24.dp))

            // key makes Compose discard and recreate the ruler whenever the unit changes, so it
            // starts again from the new min, max and the state's current value instead of keeping
            // anything it remembered for the old scale.
            key(uiState.unit) {
                // Moves in 0.1 steps; each reported Float is converted to Double and sent as
                // UpdateValue.
                JaundiceRuler(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(130.dp),
                    min = min,
                    max = max,
                    initialValue = uiState.value.toFloat(),
                    step = 0.1f,
                    unit = uiState.unit,
                    onValueChange = { onIntent(JaundiceManualIntent.UpdateValue(it.toDouble())) },
                )
            }

            Spacer(modifier = Modifier.height(40.dp))

            // Only sends Save; what is checked and stored is decided by the view model.
            PinkRoundButton(
                text = "保存",
                onClick = { onIntent(JaundiceManualIntent.Save) },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 6.dp),
            )

            Spacer(modifier = Modifier.height(40.dp))
        }
    }

    // This block and everything remembered in it exist only while showDatePicker is true, so each
    // opening starts again from the state.
    if (uiState.showDatePicker) {
        // Seeded from the committed date, or from today when parseDate returns null. It is
        // re-seeded whenever yearMonthDay changes and otherwise follows the wheel through
        // onSnappedDate.
        var date by remember(uiState.yearMonthDay) {
            mutableStateOf(JaundiceManualViewModel.parseDate(uiState.yearMonthDay) ?: today)
        }
        // skipPartiallyExpanded opens the sheet fully. Insets are zeroed, and the Column adds
        // navigationBarsPadding itself so the button clears the navigation bar. Dismissing only
        // sends DismissDatePicker, and the wheel position is dropped.
        ModalBottomSheet(
            onDismissRequest = { onIntent(JaundiceManualIntent.DismissDatePicker) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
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
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black.copy(alpha = 0.9f),
                )
                val textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // maxDate = today keeps future dates off the wheel.
                WheelDatePicker(
                    startDate = date,
                    maxDate = today,
                    size = DpSize(300.dp, 200.dp),
                    rowCount = 5,
                    textStyle = textStyle,
                    textColor = Color(0xFF111111),
                    onSnappedDate = { date = it },
                )
                // Commits the snapped date as formatted by formatYmd; this callback itself does
                // not change showDatePicker.
                PinkRoundButton(
                    text = "保存",
                    onClick = {
                        onIntent(JaundiceManualIntent.UpdateDate(JaundiceManualViewModel.formatYmd(date)))
                    },
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .padding(top = 8.dp),
                )
            }
        }
    }

    if (uiState.showTimePicker) {
        // Read from the committed yearMonthDay, not the date wheel. It sets both the wheel's upper
        // limit and the check in onConfirm.
        val isToday = JaundiceManualViewModel.isToday(uiState.yearMonthDay)
        // Captured each time the sheet opens, because this block leaves composition whenever
        // showTimePicker is false. It serves as the fallback start time and as today's upper wheel
        // limit.
        val nowTime = remember {
            Clock.System.now()
                .toLocalDateTime(TimeZone.currentSystemDefault())
                .time
        }
        // Starts from the committed hour and minute, or from nowTime when parseHm fails.
        var time by remember(uiState.hourMinute) {
            mutableStateOf(parseHm(uiState.hourMinute) ?: nowTime)
        }
        // A second guard behind maxTime. Example: the sheet opens at 14:30:12 on today's date, the
        // wheel reads 15:00, and save is pressed at 14:31, which sends 14:31. Only hour and minute
        // reach formatHm, so seconds are dropped either way.
        val onConfirm = {
            var picked = time
            // On today's date a time later than now falls back to the current time
            if (isToday && picked > nowTime) {
                // Re-reads the clock instead of reusing nowTime, so the fallback is the moment
                // save is pressed, which is never earlier than nowTime.
                picked = Clock.System.now()
                    .toLocalDateTime(TimeZone.currentSystemDefault())
                    .time
            }
            onIntent(JaundiceManualIntent.UpdateTime(JaundiceManualViewModel.formatHm(picked.hour, picked.minute)))
        }
        ModalBottomSheet(
            onDismissRequest = { onIntent(JaundiceManualIntent.DismissTimePicker) },
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            shape = RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp),
            containerColor = Color.White,
            dragHandle = {},
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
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
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = Color.Black.copy(alpha = 0.9f),
                )
                val textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                )
                // Any other date allows the whole day, up to 23:59.
                WheelTimePicker(
                    startTime = time,
                    maxTime = if (isToday) nowTime else LocalTime(23, 59),
                    size = DpSize(200.dp, 200.dp),
                    rowCount = 5,
                    textStyle = textStyle,
                    textColor = Color(0xFF111111),
                    onSnappedTime = { time = it },
                )
                PinkRoundButton(
                    text = "保存",
                    onClick = onConfirm,
                    modifier = Modifier
                        .padding(horizontal = 18.dp)
                        .padding(top = 8.dp),
                )
            }
        }
    }
}

/**
 * clickable comes before padding, so the full 54dp row, side padding included, takes taps. The
 * value is shown exactly as given, with no formatting here.
 */
@Composable
private fun ManualRow(
    title: String,
    value: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Black,
        )
        Text(
            text = value,
            fontSize = 14.sp,
            color = Color(0xFF666666),
        )
    }
}

/**
 * Renders every option as a chip and highlights the one equal to selected; if none matches, no
 * chip is highlighted.
 */
@Composable
private fun OptionRow(
    title: String,
    options: List<String>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        Text(
            text = title,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            color = Color.Black,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            options.forEach { item ->
                val isSelected = item == selected
                // clip comes before background and clickable, so the fill and the ripple stay
                // inside the rounded shape. padding comes after clickable, so the padded area is
                // tappable too.
                Text(
                    text = item,
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(if (isSelected) Color(0xFFFCEBF0) else Color.White)
                        .border(
                            width = 1.dp,
                            color = if (isSelected) Color(0xFFFFACC4) else Color(0xFFC5C5C5),
                            shape = RoundedCornerShape(12.dp),
                        )
                        .clickable { onSelect(item) }
                        .padding(horizontal = 16.dp, vertical = 4.dp),
                    color = if (isSelected) Color(0xFFFF5687) else Color(0xFF999999),
                    fontSize = 14.sp,
                )
            }
        }
    }
}

/**
 * Splits on ':' and uses the first two parts: "08:05" gives 08:05, and "08:05:30" also gives 08:05
 * because extra parts are ignored. A missing part, a non-number or an out-of-range value such as
 * "25:00" throws inside the try and yields null, which the caller replaces with nowTime.
 */
private fun parseHm(hm: String): LocalTime? {
    return try {
        val parts = hm.split(":")
        LocalTime(parts[0].toInt(), parts[1].toInt())
    } catch (_: Throwable) {
        null
    }
}

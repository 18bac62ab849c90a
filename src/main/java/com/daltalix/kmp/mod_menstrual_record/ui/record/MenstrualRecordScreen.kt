/*
 * Draws the menstrual record screen: a title bar with back, month title and back-to-today
 * controls; a scrolling column with the calendar, the selected day's info panel and two entry
 * rows; and bottom sheets and dialogs layered on top. Screen data is read from
 * MenstrualRecordViewModel.uiState, and each user action shown here goes back to the view model as
 * a MenstrualRecordIntent. Apart from the pending choice inside each sheet, the composables keep
 * no screen data of their own. Each sheet or dialog appears only while its state flag is true, so
 * closing one depends on the view model clearing that flag after the matching intent. Effects
 * started on first composition load data, watch mood-diary events and route one-shot side effects.
 */
package com.daltalix.kmp.mod_menstrual_record.ui.record

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController

import com.daltalix.kmp.mod_menstrual_record.domain.toCnYearMonth
import com.daltalix.kmp.mod_menstrual_record.ui.calendar.MenstrualCalendarSection
import com.daltalix.kmp.mod_menstrual_record.ui.widget.MenstrualInfoPanel
import com.daltalix.kmp.mod_menstrual_record.ui.widget.MenstrualSettingEntryRow
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.dialog.KnowTipsDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.daltalix.kmp.overseas.widget.PinkRoundButton
import com.dorvavo.mod_menstrual_record.resources.*
import com.dorvavo.mod_menstrual_record.resources.Res

import dev.darkokoa.datetimewheelpicker.WheelDatePicker

import kotlin.time.Clock

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.YearMonth
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import lifecycle.onLifecycleResumed

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

import route.LocalNavController

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MenstrualRecordScreen(
    viewModel: MenstrualRecordViewModel,
) {
    // Each new uiState emission recomposes the screen, and collection follows the lifecycle rather
    // than running while the screen is stopped.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val navController = LocalNavController.current
    val hostCloser = rememberHostCloser()
    // This call runs again on every recomposition, because it is not wrapped in remember; its
    // period and cycle feed the calendar's fallbacks further down.
    val profile = HostProfileBridge.getPregnancyProfile()

    // Keyed on Unit, so Load is sent once per entry into composition, not on every recomposition;
    // leaving composition and coming back sends it again.
    LaunchedEffect(Unit) {
        viewModel.onIntent(MenstrualRecordIntent.Load)
    }

    // A separate intent, RefreshAfterSetting, is passed to onLifecycleResumed, so this path
    // differs from the first Load above.
    onLifecycleResumed {
        viewModel.onIntent(MenstrualRecordIntent.RefreshAfterSetting)
    }

    // This collector lives only while the screen is in composition. A mood diary saved on a native
    // page refreshes the selected day's mood.
    LaunchedEffect(Unit) {
        // collect suspends for the whole life of the effect, so it needs its own LaunchedEffect;
        // anything placed after it in the same block would never run.
        MoodDiarySavedEventFlow(GlobalEventBus.events).collect(MoodDiarySavedRefresher(viewModel))
    }

    // One-shot effects are collected once here, for as long as a nav controller is provided.
    LaunchedEffect(Unit) {
        // The key is Unit, so the null check happens only once: if no controller is present at
        // first composition, side effects are never collected even if one appears later.
        navController?.let { viewModel.sideEffect.collect(MenstrualRecordSideEffectCollector(it)) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // ── 顶部标题栏 ────────────────────────────────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            contentAlignment = androidx.compose.ui.Alignment.TopStart,
        ) {
            // The back arrow is aligned CenterStart, the month title Center and the back-to-today
            // pill CenterEnd, all inside one Box so they overlap freely rather than sharing width.
            Row(
                modifier = Modifier.align(androidx.compose.ui.Alignment.CenterStart),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // popBackStack() returning false, or a null controller giving null, both fail the
                // != true test, so the host closer runs when there is nothing left to pop.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
                    contentDescription = "返回",
                    modifier = Modifier
                        .clickNoEffects(click = {
                            if (navController?.popBackStack() != true) {
                                hostCloser()
                            }
                        })
                        .padding(8.dp),
                    tint = Color(0xFF333333)
                )
            }
            // Tapping the title only sends OpenMonthPicker; the sheet itself appears once
            // state.showMonthPicker becomes true.
            Box(
                modifier = Modifier
                    .align(androidx.compose.ui.Alignment.Center)
                    .clickNoEffects(click = { viewModel.onIntent(MenstrualRecordIntent.OpenMonthPicker) }),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                // matchParentSize sizes the background to the 37dp Row below without letting the
                // image affect the Box's own size.
                Image(
                    painter = painterResource(Res.drawable.food_calendar_bg),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )

                // A null visibleMonth yields an empty title through orEmpty(); otherwise the month
                // becomes its first day, e.g. year Y month 3 becomes day 1 of month 3, before
                // toCnYearMonth formats it.
                val visibleMonth = state.visibleMonth
                val titleText = visibleMonth?.let { month ->
                    val localDate = LocalDate(month.year, month.month.number, 1)
                    localDate.toCnYearMonth()
                }.orEmpty()
                Row(
                    modifier = Modifier
                        .height(37.dp)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    Text(
                        text = titleText,
                        color = Color(0xFFFF406F),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Image(
                        painter = painterResource(Res.drawable.food_calendar_down_arrow),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .size(width = 11.dp, height = 7.dp),
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // The pill is shown only when the view model sets showBackToday; tapping it sends
            // BackToToday.
            if (state.showBackToday) {
                Text(
                    text = "回今天",
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.CenterEnd)
                        .clip(RoundedCornerShape(12.dp))
                        .border(1.dp, Color(0xFFFFCAD9), RoundedCornerShape(12.dp))
                        .clickNoEffects(click = { viewModel.onIntent(MenstrualRecordIntent.BackToToday) })
                        .padding(horizontal = 12.dp, vertical = 4.dp),
                    color = Color(0xFFFF5687),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
        }

        // ── 内容区（灰色背景 + 滚动）──────────────────────────────────────
        Column(
            modifier = Modifier
                .weight(1f)
                .background(Color(0xFFF6F7FA))
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
        ) {
            // 日历区
            state.visibleMonth?.let { visibleMonth ->
                state.selectedDate?.let { selectedDate ->
                    MenstrualCalendarSection(
                        visibleMonth = visibleMonth,
                        selectedDate = selectedDate,
                        menstrualPeriod = profile?.menstrualPeriod ?: 5,
                        menstrualCycle = profile?.menstrualCycle ?: 28,
                        recordsRevision = state.recordsRevision,
                        sexDates = state.sexDates,
                        ovulationHint = state.ovulationHint,
                        onMonthChanged = { viewModel.onIntent(MenstrualRecordIntent.ChangeVisibleMonth(it)) },
                        onDateSelected = { viewModel.onIntent(MenstrualRecordIntent.SelectDate(it)) },
                    )
                }
            }

            // Modifiers on the content column run in order: weight(1f) takes the height left under
            // the title bar, and navigationBarsPadding comes after verticalScroll, so it pads the
            // scrolled content and lets the last row scroll clear of the navigation bar.
            Spacer(Modifier.height(10.dp))

            // 信息面板
            Box(modifier = Modifier.padding(horizontal = 15.dp), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                // The panel is always shown, even before the calendar appears; each callback maps
                // one-to-one onto an intent, and OpenDictionaryPicker passes along the type chosen
                // inside the panel.
                MenstrualInfoPanel(
                    info = state.selectedInfo,
                    expanded = state.periodExpanded,
                    flowOptions = state.flowOptions,
                    colorOptions = state.colorOptions,
                    dysmenorrheaOptions = state.dysmenorrheaOptions,
                    sexOn = state.sexOn,
                    ovulationText = state.ovulationText,
                    weightText = state.weightText,
                    moodText = state.moodText,
                    moodEmotion = state.moodEmotion,
                    onTogglePeriod = { viewModel.onIntent(MenstrualRecordIntent.TogglePeriodSwitch) },
                    onOpenDictionary = { viewModel.onIntent(MenstrualRecordIntent.OpenDictionaryPicker(it)) },
                    onToggleSex = { viewModel.onIntent(MenstrualRecordIntent.ToggleSex) },
                    onOpenOvulation = { viewModel.onIntent(MenstrualRecordIntent.OpenOvulation) },
                    onOpenWeight = { viewModel.onIntent(MenstrualRecordIntent.OpenWeight) },
                    onOpenMood = { viewModel.onIntent(MenstrualRecordIntent.OpenMood) },
                )
            }

            // Spacers of 10dp separate the calendar, panel and entry rows, and the 30dp spacer at
            // the end leaves room below the last row.
            Spacer(Modifier.height(10.dp))

            // 我怀孕啦行
            Box(modifier = Modifier.padding(horizontal = 15.dp), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                // This row only sends OpenPregnancyStatus; the confirmation dialog further down is
                // driven by showPregnancyConfirmDialog.
                MenstrualSettingEntryRow(
                    title = "我怀孕啦",
                    iconRes = Res.drawable.menstrual_record_status_icon,
                    onClick = { viewModel.onIntent(MenstrualRecordIntent.OpenPregnancyStatus) },
                )
            }

            Spacer(Modifier.height(10.dp))

            // 经期设置行
            Box(modifier = Modifier.padding(horizontal = 15.dp), contentAlignment = androidx.compose.ui.Alignment.TopStart) {
                // OpenSetting is sent from here; the RefreshAfterSetting intent in the resume
                // block is what reloads data on return.
                MenstrualSettingEntryRow(
                    title = "经期设置",
                    iconRes = Res.drawable.menstrual_record_setting_icon,
                    onClick = { viewModel.onIntent(MenstrualRecordIntent.OpenSetting) },
                )
            }

            Spacer(Modifier.height(30.dp))
        }
    }

    // ── 月份选择器（ModalBottomSheet）─────────────────────────────────────
    if (state.showMonthPicker) {
        // month may be null; MonthPickerSheet then starts the wheel on today's date.
        MonthPickerSheet(
            month = state.visibleMonth,
            onDismiss = { viewModel.onIntent(MenstrualRecordIntent.DismissMonthPicker) },
            onConfirm = { viewModel.onIntent(MenstrualRecordIntent.ConfirmMonthPicker(it)) },
        )
    }

    // ── 字典选择器 ─────────────────────────────────────────────────────────
    if (state.showDictionaryPicker) {
        // Options are rebuilt from the state lists on each recomposition, as (name, value) pairs
        // matching the picker type.
        DictionaryPickerSheet(
            title = state.dictionaryPickerTitle,
            options = when (state.dictionaryPickerType) {
                // FLOW, COLOR and DYSMENORRHEA each map their own option list, so the sheet shows
                // only the options for the field being edited.
                MenstrualDictionaryType.FLOW -> state.flowOptions.map { it.name to it.value }
                MenstrualDictionaryType.COLOR -> state.colorOptions.map { it.name to it.value }
                MenstrualDictionaryType.DYSMENORRHEA -> state.dysmenorrheaOptions.map { it.name to it.value }
                // With no picker type the sheet still opens but shows an empty option row, and
                // confirm does nothing unless selectedValue was already set.
                null -> emptyList()
            },
            selectedValue = state.dictionaryPickerValue,
            onDismiss = { viewModel.onIntent(MenstrualRecordIntent.DismissDictionaryPicker) },
            onConfirm = { viewModel.onIntent(MenstrualRecordIntent.ConfirmDictionaryPicker(it)) },
        )
    }

    // ── 提前开始经期确认框 ────────────────────────────────────────────────
    if (state.showEarlyStartDialog) {
        // The message is fetched from viewModel.earlyStartDialogContent() during composition;
        // cancelling and dismissing both send CancelEarlyStart, so the view model handles them as
        // one case.
        CommonConfirmDialog(
            onCancel = { viewModel.onIntent(MenstrualRecordIntent.CancelEarlyStart) },
            onConfirm = { viewModel.onIntent(MenstrualRecordIntent.ConfirmEarlyStart) },
            title = "温馨提示",
            message = viewModel.earlyStartDialogContent(),
            onDismiss = { viewModel.onIntent(MenstrualRecordIntent.CancelEarlyStart) },
        )
    }

    // ── 两次经期太近弹窗 ────────────────────────────────────────────────────
    if (state.showTooCloseDialog) {
        // Only the button is wired here, and it sends DismissTooCloseDialog to clear the flag.
        KnowTipsDialog(
            message = "两次经期距离较近是否记错了？",
            title = "温馨提示",
            btnText = "知道了",
            alignment = androidx.compose.ui.Alignment.Center,
            onClickBtn = { viewModel.onIntent(MenstrualRecordIntent.DismissTooCloseDialog) },
        )
    }

    // ── 怀孕状态确认弹窗 ─────────────────────────────────────────────────
    if (state.showPregnancyConfirmDialog) {
        // Cancel and outside dismiss both send DismissPregnancyConfirm; only the confirm button
        // sends ConfirmPregnancyStatus.
        CommonConfirmDialog(
            onCancel = { viewModel.onIntent(MenstrualRecordIntent.DismissPregnancyConfirm) },
            onConfirm = { viewModel.onIntent(MenstrualRecordIntent.ConfirmPregnancyStatus) },
            title = "温馨提示",
            message = "您修改状态会影响服务中档案的孕育状态，确定修改？",
            onDismiss = { viewModel.onIntent(MenstrualRecordIntent.DismissPregnancyConfirm) },
        )
    }
}

// ── 月份选择底部弹出 ─────────────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MonthPickerSheet(
    month: YearMonth?,
    onDismiss: () -> Unit,
    onConfirm: (YearMonth) -> Unit,
) {
    // Today's date is captured once while the sheet stays in composition; it is both the fallback
    // start date and the base of the two-year maximum.
    val now = remember {
        Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
    }
    // Re-keyed on month, so a new visible month gives a new default: its first day, or today when
    // month is null.
    val defaultDate = remember(month) {
        month?.let { LocalDate(it.year, it.month.number, 1) } ?: now
    }
    // Keyed on defaultDate, so the wheel's pending choice resets whenever the incoming month
    // changes; otherwise it holds whatever the user last snapped to.
    val selectedDate = remember(defaultDate) { mutableStateOf(defaultDate) }
    // skipPartiallyExpanded opens the sheet straight to full height instead of stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // The drag handle is removed and the window insets are zeroed; bottom spacing comes from
    // navigationBarsPadding on the inner Column instead.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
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
            horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
        ) {
            Text(
                text = "选择时间",
                modifier = Modifier.padding(top = 15.dp),
                color = Color.Black.copy(alpha = 0.9f),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
            )
            // onSnappedDate writes each settled wheel position back into selectedDate; if the user
            // never scrolls, the value stays at defaultDate.
            WheelDatePicker(
                startDate = selectedDate.value,
                maxDate = now.plus(DatePeriod(years = 2)),
                size = DpSize(width = 300.dp, height = 200.dp),
                rowCount = 5,
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                ),
                textColor = Color(0xFF111111),
                onSnappedDate = { selectedDate.value = it },
            )
            // Only year and month of the snapped date are kept, so the day chosen on the wheel is
            // dropped; the sheet does not hide itself here and stays until showMonthPicker turns
            // false.
            PinkRoundButton(
                text = "保存",
                onClick = {
                    val m = selectedDate.value
                    onConfirm(YearMonth(m.year, m.month))
                },
                modifier = Modifier
                    .padding(horizontal = 18.dp)
                    .padding(top = 8.dp),
            )
        }
    }
}

// ── 字典选择器（底部 Sheet 水平选项 + 取消/确定）────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DictionaryPickerSheet(
    title: String,
    options: List<Pair<String, String>>,
    selectedValue: String?,
    onDismiss: () -> Unit,
    onConfirm: (String) -> Unit,
) {
    // The pending choice starts at the current value and is reset whenever selectedValue changes;
    // taps only change this local state until confirm.
    val selected = remember(selectedValue) { mutableStateOf(selectedValue) }

    // No sheet state is passed, so the sheet uses the default one from ModalBottomSheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = Color(0xFFF1F1F1),
        shape = RoundedCornerShape(topStart = 13.dp, topEnd = 13.dp),
        dragHandle = {},
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // A fixed 242dp height holds the header at the top and the 140dp option row at the bottom
        // of the same Box.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(242.dp),
        ) {
            // 顶部标题 + 取消/确定
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 15.dp)
                    .align(androidx.compose.ui.Alignment.TopCenter),
                contentAlignment = androidx.compose.ui.Alignment.Center,
            ) {
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                )
                // Cancel calls onDismiss directly, discarding the local selection without sending
                // it anywhere.
                Text(
                    text = "取消",
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.CenterStart)
                        .padding(start = 26.dp)
                        .clickNoEffects(click = onDismiss),
                    color = Color(0xFF666666),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
                // When nothing is selected (no starting value and no tap), confirm does nothing
                // and the sheet stays open.
                Text(
                    text = "确定",
                    modifier = Modifier
                        .align(androidx.compose.ui.Alignment.CenterEnd)
                        .padding(end = 26.dp)
                        .clickNoEffects(click = { selected.value?.let(onConfirm) }),
                    color = Color(0xFFFF406F),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            // 选项区
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(androidx.compose.ui.Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 10.dp)
                    .height(140.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 7.dp, vertical = 28.dp),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                // The option's list position is passed on so it can pick its icon, and selection
                // is matched by value, not by name.
                options.forEachIndexed { index, (name, value) ->
                    DictionaryOptionItem(
                        title = title,
                        index = index,
                        name = name,
                        isSelected = selected.value == value,
                        onClick = { selected.value = value },
                    )
                }
            }
        }
    }
}

/**
 * Draws one option as an icon with its name underneath; the whole column is the tap target, and
 * onClick only updates the sheet's pending choice.
 */
@Composable
private fun DictionaryOptionItem(
    title: String,
    index: Int,
    name: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickNoEffects(click = onClick),
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        // BottomEnd alignment places the 16dp selected marker over the bottom-right corner of the
        // 44dp icon.
        Box(contentAlignment = androidx.compose.ui.Alignment.BottomEnd) {
            DictionaryIcon(title = title, index = index)
            if (isSelected) {
                Image(
                    painter = painterResource(Res.drawable.my_file_selected),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(name, color = Color(0xFF333333), fontSize = 14.sp)
    }
}

/**
 * Draws nothing when no icon resource is found, so the option then shows only its name.
 */
@Composable
private fun DictionaryIcon(title: String, index: Int) {
    dictionaryIconRes(title, index)?.let { res ->
        Image(
            painter = painterResource(res),
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * Looks up an option icon by the sheet's title text, which must equal one of the three literals
 * below exactly; any other title returns null and the options show no icon.
 */
private fun dictionaryIconRes(title: String, index: Int): DrawableResource? {
    // Each list has five icons, so indexes are clamped to 0..4: an index of 6 uses the fifth icon,
    // and every option beyond the fifth repeats it.
    val safeIndex = index.coerceIn(0, 4)
    return when (title) {
        "流量" -> listOf(
            Res.drawable.menstrual_flow_icon_1,
            Res.drawable.menstrual_flow_icon_2,
            Res.drawable.menstrual_flow_icon_3,
            Res.drawable.menstrual_flow_icon_4,
            Res.drawable.menstrual_flow_icon_5,
        )[safeIndex]
        "颜色" -> listOf(
            Res.drawable.menstrual_color_icon_1,
            Res.drawable.menstrual_color_icon_2,
            Res.drawable.menstrual_color_icon_3,
            Res.drawable.menstrual_color_icon_4,
            Res.drawable.menstrual_color_icon_5,
        )[safeIndex]
        "痛经" -> listOf(
            Res.drawable.menstrual_dysmenorrhea_icon_1,
            Res.drawable.menstrual_dysmenorrhea_icon_2,
            Res.drawable.menstrual_dysmenorrhea_icon_3,
            Res.drawable.menstrual_dysmenorrhea_icon_4,
            Res.drawable.menstrual_dysmenorrhea_icon_5,
        )[safeIndex]
        else -> null
    }
}

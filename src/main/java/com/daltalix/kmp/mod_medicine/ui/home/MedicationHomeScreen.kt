/*
 * Renders the medication-record home page as a white top bar, a calendar with the selected day's
 * medication list, and a bottom bar, all drawn from MedicationHomeViewModel's uiState. Every user
 * action is turned into a MedicationHomeIntent and passed to onIntent. One-off side effects are
 * collected once and handed to SideEffectNavigator, which navigates or shows a toast. The middle
 * area switches between loading, empty and list modes based on isLoading, groups and totalCount. A
 * confirm dialog is layered over the page whenever the state holds a pending check-in to cancel.
 */
package com.daltalix.kmp.mod_medicine.ui.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBackIos
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_medicine.ui.home.widget.MedicationCalendarSection
import com.daltalix.kmp.mod_medicine.ui.home.widget.MedicationDayListSection
import com.daltalix.kmp.mod_medicine.ui.home.widget.MedicationHomeBottomBar
import com.daltalix.kmp.overseas.ui.dialog.CommonConfirmDialog
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.empty.EmptyStateView
import com.daltalix.kmp.overseas.utils.rememberHostCloser
import com.dorvavo.mod_medicine.resources.Res
import com.dorvavo.mod_medicine.resources.icon_reminder_filled
import com.kizitonwose.calendar.core.now

import kotlinx.datetime.LocalDate

import lifecycle.onLifecycleResumed

import org.jetbrains.compose.resources.painterResource

import route.LocalNavController

private val PageBg = Color(0xFFF6F7FA)
private val PinkPrimary = Color(0xFFFF406F)

/**
 * 用药记录首页
 *
 * @param viewModel 首页状态与意图处理
 */
@Composable
fun MedicationHomeScreen(viewModel: MedicationHomeViewModel) {
    // Collected with the lifecycle-aware collector, so new state is read only while the screen's
    // lifecycle is at least started, and each new value recomposes the page.
    val state       by viewModel.uiState.collectAsStateWithLifecycle()
    // Can be null: onBack uses a safe call and falls back to closeHost, and SideEffectNavigator
    // accepts a nullable controller.
    val navController = LocalNavController.current
    // Computed once and remembered, so it is not recomputed on recomposition; the list compares
    // the selected date against this value.
    val today       = remember { LocalDate.now() }
    val closeHost   = rememberHostCloser()

    // Keyed on Unit, so Load is sent once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.onIntent(MedicationHomeIntent.Load) }
    onLifecycleResumed { viewModel.onScreenResumed() }
    // Kept in its own effect because collect suspends for as long as the screen is composed; code
    // placed after it in the same block would never run. Collection stops when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect(SideEffectNavigator(navController))
    }

    // The middle column takes weight(1f), so the top and bottom bars keep their natural heights
    // and the content fills the space between them.
    Column(Modifier.fillMaxSize().background(PageBg)) {

        // ── Top bar ──
        MedicationHomeTopBar(
            onBack          = { if (navController?.popBackStack() != true) closeHost() },
            onReminderClick = { viewModel.onIntent(MedicationHomeIntent.OpenReminderSetting) },
        )

        // ── 内容区：日历严格贴顶，列表区域独立控制空态 ──
        val showLoading = state.isLoading && state.groups.isEmpty()
        // Loading wins over empty, and loading shows only while there are no groups, so a refresh
        // over existing data keeps the list visible. For example, isLoading=true with empty groups
        // gives loading; isLoading=false, totalCount=0 with non-empty groups gives empty.
        val showEmpty = !showLoading && (state.totalCount <= 0 || state.groups.isEmpty())

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(bottom = 12.dp),
        ) {
            // In list mode this column is weighted and scrollable, so the calendar scrolls away
            // together with the list. In loading or empty mode it only wraps the calendar, leaving
            // the remaining height to the indicator or empty view below it.
            Column(
                modifier = if (showEmpty || showLoading) Modifier else Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Week toggling, visible-range changes and day taps are all sent back as intents;
                // the calendar only renders statusMap and selectedDate from state.
                MedicationCalendarSection(
                    statusMap = state.calendarStatusMap,
                    selectedDate = state.selectedDate,
                    showWeek = state.showWeekCalendar,
                    onShowWeekChange = { viewModel.onIntent(MedicationHomeIntent.ToggleWeekCalendar(it)) },
                    onDateRangeChanged = { start, end ->
                        viewModel.onIntent(MedicationHomeIntent.CalendarRangeChanged(start, end))
                    },
                    onDaySelected = { viewModel.onIntent(MedicationHomeIntent.SelectDate(it)) },
                )

                Spacer(Modifier.height(12.dp))
                // The day list is composed only when there is data to show, so it never sits next
                // to the spinner or the empty view.
                if (!showLoading && !showEmpty) {
                    MedicationDayListSection(
                        selectedDate = state.selectedDate,
                        today = today,
                        totalCount = state.totalCount,
                        groups = state.groups,
                        onItemClick = { viewModel.onIntent(MedicationHomeIntent.OpenMedicineDetail(it)) },
                        onCheckInClick = { viewModel.onIntent(MedicationHomeIntent.ToggleCheckIn(it)) },
                    )
                }
            }

            // These are siblings of the calendar column inside the weighted column, so they appear
            // under the calendar rather than replacing it.
            if (showLoading) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = PinkPrimary)
                }
            } else if (showEmpty) {
                // weight(1f) lets the empty view fill whatever height the calendar leaves, and it
                // uses PageBg as its colour so it matches the page.
                EmptyStateView(
                    modifier = Modifier.weight(1f),
                    color = PageBg,
                )
            }
        }

        // ── Bottom bar ──
        MedicationHomeBottomBar(
            ctaText         = state.planCtaText,
            onTempRecord    = { viewModel.onIntent(MedicationHomeIntent.OpenTempRecord) },
            onCreateOrList  = { viewModel.onIntent(MedicationHomeIntent.OpenCreatePlan) },
        )
    }

    // ── 取消打卡确认 Dialog（KMP 共享 Dialog）──
    if (state.pendingCancelItem != null) {
        // Shown while pendingCancelItem is set. Cancel dismisses and confirm cancels the check-in;
        // clearing the item is left to the view model.
        CommonConfirmDialog(
            btnCancelText = "取消",
            btnConfirmText = "确定",
            title = "提示",
            message = "取消后将删除原有的记录，确认取消吗？",
            onDismiss = { viewModel.onIntent(MedicationHomeIntent.DismissCancelDialog) },
            onConfirm = { viewModel.onIntent(MedicationHomeIntent.ConfirmCancelCheckIn) },

        )
    }
}

// ─────────────────────────────────────────────────────────────────
//   Top Bar
@Composable
private fun MedicationHomeTopBar(
    onBack: () -> Unit,
    onReminderClick: () -> Unit,
) {
    // statusBarsPadding is applied after the white background, so the white also covers the status
    // bar area, while the icons and title sit below it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .statusBarsPadding()
            .padding(horizontal = 8.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // padding comes after clickNoEffects, so the 8.dp of padding is part of the tappable area
        // around the icon.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBackIos,
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .clickNoEffects(click = { onBack() })
                .padding(8.dp),
            tint = Color(0xFF333333),
        )
        // Centered in the Box on its own, so its position does not depend on how wide the side
        // controls are.
        Text(
            text = "用药记录",
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF333333),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // Like the back icon, the outer padding belongs to the click target, so taps on the label
        // or the gap around it also count.
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .clickNoEffects(click = { onReminderClick() })
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(Res.drawable.icon_reminder_filled),
                contentDescription = "提醒设置",
                modifier = Modifier.size(22.dp),
                contentScale = ContentScale.Fit,
            )
            Text(
                text = "提醒",
                color = Color(0xFFFF406F),
                fontSize = 10.sp,
            )
        }
    }
}

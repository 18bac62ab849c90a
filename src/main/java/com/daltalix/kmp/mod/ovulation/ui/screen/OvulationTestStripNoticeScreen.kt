/*
 * Renders the ovulation test strip reminder settings: an advice card, a list of reminder slots
 * taken from the view model's UI state, a short footnote and a time picker dialog. Row taps and
 * switch changes go to the view model as intents. The view model answers through a side-effect
 * stream that shows toasts, asks for notification permission or opens the picker. The screen keeps
 * local state for picker visibility, the preset time and the slot being edited, then sends the
 * confirmed time back as an "HH:mm" string for that slot.
 */
package com.daltalix.kmp.mod.ovulation.ui.screen

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationNoticeIntent
import com.daltalix.kmp.mod.ovulation.ui.contract.OvulationNoticeSideEffect
import com.daltalix.kmp.mod.ovulation.ui.contract.ReminderSlot
import com.daltalix.kmp.mod.ovulation.viewmodel.OvulationTestStripNoticeViewModel
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.picker.PickerTime
import com.daltalix.kmp.overseas.ui.page.widget.picker.TimePickerDialog
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.CrossfadeImageSwitch
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION
import kotlinx.coroutines.launch

@Composable
fun OvulationTestStripNoticeScreen(
    viewModel: OvulationTestStripNoticeViewModel
) {
    // Collection pauses while the lifecycle is below STARTED, so the rows reflect the latest slots
    // only while the screen is visible.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    var showTimePicker by remember { mutableStateOf(false) }
    var selectedTime by remember { mutableStateOf(PickerTime.now()) }


    // Holds the id of the slot the open picker is editing, carried from the side effect to the
    // confirm callback; null means no edit is pending.
    var selectSlot by remember { mutableStateOf<Int?>(null) }

    val scope = rememberCoroutineScope()
    val notificationPermission =
        rememberPermissionRequester(Permission.Companion.REMOTE_NOTIFICATION)

    // Keyed on Unit, so the collector starts once when the screen enters composition and is not
    // restarted on recomposition.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is OvulationNoticeSideEffect.ShowToast -> {
                    toast(effect.message)
                }

                is OvulationNoticeSideEffect.RequestNotificationPermission -> {
                    // The suspending permission request runs in its own coroutine, so the
                    // side-effect collector keeps receiving effects while the system prompt is
                    // showing.
                    scope.launch {
                        val result = notificationPermission.request()
                        // The picker opens only on Granted; any other result leaves the dialog
                        // closed and the pending slot unchanged.
                        if (result == PermissionRequestResult.Granted) {
                            // Presets the picker from the slot's stored time, for example "08:30"
                            // becomes 8 hours and 30 minutes; the same pattern is used when
                            // formatting the result on confirm.
                            selectedTime =
                                PickerTime.fromTimeString(effect.initialTime, "HH:mm")
                            selectSlot = effect.slot
                            showTimePicker = true
                        }
                    }
                }

                is OvulationNoticeSideEffect.ShowTimePicker -> {
                    // Same preset steps as the permission path, but with no permission check
                    // first.
                    selectedTime =
                        PickerTime.fromTimeString(effect.initialTime, "HH:mm")
                    selectSlot = effect.slot
                    showTimePicker = true
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(NoticePalette.PageBackground)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp)
        ) {
            TopAdviceCard()
            Spacer(Modifier.height(12.dp))
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(15.dp))
                    .background(Color.White)
            ) {
                // Each row sends intents keyed by the slot's own id, not by its list position. The
                // picker is never opened from here directly; it opens only through the side
                // effects collected above.
                uiState.slots.forEachIndexed { index, slot ->
                    SlotRow(
                        slot = slot,
                        onToggle = { viewModel.onIntent(OvulationNoticeIntent.ToggleSlot(slot.slot, it)) },
                        onEditTime = { viewModel.onIntent(OvulationNoticeIntent.EditTime(slot.slot)) },
                    )
                    // Dividers go only between rows and the last row gets a 12dp spacer instead.
                    // For example, three slots give dividers after indices 0 and 1 and a spacer
                    // after index 2; an empty list draws nothing.
                    if (index < uiState.slots.lastIndex) {
                        HorizontalDivider(
                            modifier = Modifier.padding(horizontal = 25.dp),
                            thickness = 1.dp,
                            color = Color(0xFFE1E1E1)
                        )
                    } else {
                        Spacer(Modifier.height(12.dp))
                    }
                }
            }

            Spacer(Modifier.height(20.dp))

            Text(
                "开启提醒后，将会在推算的易孕期内提醒你使用排卵试纸",
                color = NoticePalette.TextMuted,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 16.sp,
                modifier = Modifier.padding(horizontal = 25.dp)
            )
        }

        // The dialog is composed on every pass and shown or hidden by showTimePicker. It exposes
        // only the hour and minute fields because year, month, day and seconds are switched off.
        TimePickerDialog(
            visible = showTimePicker,
            title = "选择提醒时间",
            tips = "建议在 10:00–20:00 之间选择固定检测时间",
            initialTime = selectedTime,
            showYear = false,
            showMonth = false,
            showDay = false,
            showSecond = false,
            onDismissRequest = { showTimePicker = false },
            onConfirm = { time ->
                selectedTime = time
                showTimePicker = false
                selectSlot?.let {
                    // Confirm sends a time only when a slot id was recorded. The id is cleared
                    // afterwards so a later confirm cannot reuse it. Dismissing the dialog leaves
                    // the id in place, but the next side effect overwrites it.
                    viewModel.onIntent(
                        OvulationNoticeIntent.ConfirmTime(
                            it,
                            selectedTime.toTimeString("HH:mm")
                        )
                    )
                }
                selectSlot = null
            }
        )
    }
}

/**
 * The border and the background use the same 15dp rounded shape, so the gradient fill stays inside
 * the rounded outline.
 */
@Composable
private fun TopAdviceCard() {
    val borderBrush = Brush.horizontalGradient(
        listOf(Color(0xFFFCE0FF), Color(0xFFFFC6E3))
    )
    val backgroundBrush = Brush.verticalGradient(
        listOf(Color(0xFFFFF9FF), Color(0xFFFFFFFF))
    )
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                1.dp,
                brush = borderBrush,
                RoundedCornerShape(15.dp)
            )
            .background(brush = backgroundBrush, RoundedCornerShape(15.dp))
            .padding(horizontal = 30.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Draws a 2×10dp rounded bar with a vertical gradient. It is pushed 5dp down because the
        // row aligns its children to the top.
        Box(
            modifier = Modifier
                .padding(top = 5.dp)
                .width(2.dp).height(10.dp)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            Color(0xFFF1C7F7),
                            Color(0xFFFF76B9)
                        )
                    )
                )
        )
        Spacer(Modifier.width(5.dp))
        Text(
            "排卵试纸的测量时间应固定于10点-20点，建议您每天同一时间进行测量。若监测到强阳，建议每4小时测量一次，直到转弱。",
            color = NoticePalette.TextPrimary,
            fontSize = 13.sp,
            lineHeight = 20.sp
        )
    }
}

/**
 * The row opens time editing only while the slot is enabled, but the switch can be toggled in
 * either state, so a disabled slot can still be turned on.
 */
@Composable
private fun SlotRow(
    slot: ReminderSlot,
    onToggle: (Boolean) -> Unit,
    onEditTime: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .clickable(enabled = slot.isEnabled, onClick = onEditTime)
            .padding(start = 36.dp, end = 25.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(slot.timeLabel, color = NoticePalette.TextPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        // The switch reports the new checked value, and the caller wraps it in a ToggleSlot intent
        // together with the slot's id.
        CrossfadeImageSwitch(
            checked = slot.isEnabled,
            onCheckedChange = onToggle,
            modifier = Modifier.width(47.dp).height(24.dp),
        )
    }
}

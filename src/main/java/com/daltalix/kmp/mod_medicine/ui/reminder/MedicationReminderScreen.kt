/*
 * Renders the medication reminder settings page from the view model's UI state and sends every
 * user action back as an intent. On first composition it sends Load and starts collecting one-shot
 * side effects. Toasts are shown, a successful save pops the back stack, and a permission request
 * opens the system notification prompt, which sends ConfirmEnable only when granted. While
 * loading, a spinner replaces the settings card, and the advance-time chips appear only while the
 * reminder is enabled. The save button stays below both and is disabled during loading or saving.
 */
package com.daltalix.kmp.mod_medicine.ui.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_medicine.bean.MedicationAdvanceOption
import com.daltalix.kmp.overseas.PermissionRequestResult
import com.daltalix.kmp.overseas.rememberPermissionRequester
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.CrossfadeImageSwitch
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.notifications.REMOTE_NOTIFICATION

import kotlinx.coroutines.launch

import route.LocalNavController

private val PageBg = Color(0xFFF6F7FA)
private val PinkPrimary = Color(0xFFFF406F)

/**
 * 开启用药提醒页：开关 + 平铺的提前量单选 + 保存。
 *
 * 系统通知授权走 moko permissions：
 * ViewModel 发出 RequestNotificationPermission 时由页面申请；授权通过后回传 ConfirmEnable。
 */
@Composable
fun MedicationReminderScreen(model: MedicationReminderViewModel) {
    // Collecting with the lifecycle means state updates are only gathered while the screen's
    // lifecycle is at least STARTED.
    val state by model.uiState.collectAsStateWithLifecycle()
    val controller = LocalNavController.current
    // The permission prompt runs in its own coroutine from this scope, so the side-effect
    // collector can keep receiving effects while the prompt is open.
    val scope = rememberCoroutineScope()
    val notificationRequester = rememberPermissionRequester(Permission.REMOTE_NOTIFICATION)

    // Keyed on Unit, so Load is sent once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { model.onIntent(MedicationReminderIntent.Load) }

    // The collector lives as long as this composition and is cancelled when the screen leaves it.
    LaunchedEffect(Unit) {
        model.sideEffect.collect { effect ->
            when (effect) {
                is MedicationReminderSideEffect.ShowToast -> toast(effect.message)
                // The nav controller is nullable, so with no controller provided this effect does
                // nothing.
                MedicationReminderSideEffect.SavedAndPop -> controller?.popBackStack()
                MedicationReminderSideEffect.RequestNotificationPermission -> scope.launch {
                    // Any result other than Granted sends no intent, so the view model is never
                    // told to enable after a denial.
                    if (notificationRequester.request() == PermissionRequestResult.Granted) {
                        model.onIntent(MedicationReminderIntent.ConfirmEnable)
                    }
                }
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(PageBg)
            .navigationBarsPadding(),
    ) {
        // Both branches take weight(1f), so they fill the height left over and keep the save
        // button at the bottom.
        if (state.isLoading) {
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) { CircularProgressIndicator(color = PinkPrimary) }
        } else {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 12.dp, vertical = 12.dp),
            ) {
                // ── 提醒设置卡片：开关 ──
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .padding(horizontal = 16.dp),
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            text = "用药提醒",
                            color = Color(0xFF333333),
                            fontSize = 15.sp,
                            modifier = Modifier.weight(1f),
                        )
                        // The switch has no local state and only mirrors state.enableReminder. A
                        // tap sends ToggleEnable, and the switch moves only once the view model
                        // changes that flag.
                        CrossfadeImageSwitch(
                            checked = state.enableReminder,
                            onCheckedChange = {
                                model.onIntent(MedicationReminderIntent.ToggleEnable(it))
                            },
                            modifier = Modifier
                                .width(47.dp)
                                .height(24.dp),
                        )
                    }

                    // The divider and the advance-time row are only composed while the reminder is
                    // on, so the option cannot be changed while it is off.
                    if (state.enableReminder) {
                        HorizontalDivider(
                            color = Color(0xFFF0F0F0),
                            thickness = 0.5.dp,
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 16.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = "提前多久",
                                color = Color(0xFF333333),
                                fontSize = 15.sp,
                            )
                            Spacer(modifier = Modifier.width(12.dp))
                            // weight(1f) gives the chips whatever width is left after the label
                            // and the 12dp spacer, and the flow wraps inside that width.
                            AdvanceOptionFlow(
                                selected = state.advanceOption,
                                onSelect = { model.onIntent(MedicationReminderIntent.SelectAdvance(it)) },
                                modifier = Modifier.weight(1f),
                            )
                        }
                    }
                }
            }
        }

        // The button is only clickable when both isLoading and isSaving are false. Its label
        // switches to the saving text while isSaving is true.
        PinkRoundButton(
            text = if (state.isSaving) "保存中..." else "保存",
            onClick = { model.onIntent(MedicationReminderIntent.Save) },
            modifier = Modifier
                .padding(horizontal = 56.dp)
                .padding(bottom = 24.dp)
                .clip(RoundedCornerShape(22.dp)),
            enabled = !state.isLoading && !state.isSaving,
        )
    }
}

/**
 * 直接平铺的提前量单选，换行流式布局，靠右对齐。
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun AdvanceOptionFlow(
    selected: MedicationAdvanceOption,
    onSelect: (MedicationAdvanceOption) -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy(8.dp, Alignment.End) puts 8dp between chips and pushes each wrapped line to the
    // right edge. The vertical spacing puts 8dp between lines.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A chip is highlighted by equality with the selected option. If the selected value is not
        // one of the defaults, no chip is highlighted.
        MedicationAdvanceOption.defaults.forEach { option ->
            AdvanceChip(
                text = option.label,
                selected = selected == option,
                onClick = { onSelect(option) },
            )
        }
    }
}

/**
 * Draws one option as a pill that only changes colour when selected.
 */
@Composable
private fun AdvanceChip(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Only the border and text colours show selection. The white fill is the same in both states.
    val borderColor = if (selected) Color(0xFFFFCAD9) else Color(0xFFE0E0E0)
    val textColor = if (selected) Color(0xFFFF5687) else Color(0xFF666666)
    // The border uses the same 14dp shape as the clip so the outline follows the rounded edge.
    // Padding comes after the click modifier, so the padded area is part of the tap target.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(14.dp))
            .background(Color.White)
            .border(1.dp, borderColor, RoundedCornerShape(14.dp))
            .clickNoEffects(click = { onClick() })
            .padding(horizontal = 10.dp, vertical = 6.dp),
        contentAlignment = Alignment.Center,
    ) {
        // With no soft wrap, one line and visible overflow, a long label is never wrapped or
        // ellipsized. The chip grows to fit the label instead.
        Text(
            text = text,
            color = textColor,
            fontSize = 12.sp,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
        )
    }
}

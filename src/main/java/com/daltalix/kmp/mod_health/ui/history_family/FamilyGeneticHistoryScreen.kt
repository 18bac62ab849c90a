/*
 * Renders a family genetic-history form whose contents come entirely from the view model's
 * uiState, and turns every user action into a FamilyGeneticHistoryIntent. The screen collects
 * state and one-off side effects (toast, navigate back), then lays out a scrollable card above a
 * confirm button. FamilyGeneticHistorySection keeps no state of its own: it draws the flags and
 * lists it is given and reports taps through callbacks. The option chips appear only while
 * hasHistory is true, and the free-text field only when "其他" is also selected.
 */
package com.daltalix.kmp.mod_health.ui.history_family

import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.daltalix.kmp.mod_health.ui.widget.HistoryOptionFlow
import com.daltalix.kmp.overseas.ui.page.widget.clickNoEffects
import com.daltalix.kmp.overseas.ui.page.widget.commonShadow
import com.daltalix.kmp.overseas.utils.toast.toast
import com.daltalix.kmp.overseas.widget.GradientIndicatorBar
import com.daltalix.kmp.overseas.widget.PinkRoundButton

import route.LocalNavController

@Composable
fun FamilyGeneticHistoryScreen(viewModel: FamilyGeneticHistoryViewModel) {
    // Each new uiState value triggers recomposition, and collection pauses while the lifecycle is
    // below STARTED.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // May be null, so NavigateBack is silently ignored when no nav controller is provided.
    val controller = LocalNavController.current

    // Keyed on Unit, so one collector starts when the screen enters composition and is cancelled
    // when it leaves; collect suspends for that whole time.
    LaunchedEffect(Unit) {
        viewModel.sideEffect.collect { effect ->
            when (effect) {
                is FamilyGeneticHistorySideEffect.ShowToast -> toast(effect.message)
                is FamilyGeneticHistorySideEffect.NavigateBack -> controller?.popBackStack()
            }
        }
    }

    // The inner column takes weight(1f), so it fills the height the button leaves free and the
    // button stays pinned at the bottom while only the form scrolls.
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF9F9F9))) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            // "其他" here must match the literal checked in FamilyGeneticHistorySection, or the
            // free-text field will never appear.
            val familyOptions = listOf("地中海贫血", "唐氏综合征", "糖尿病", "高血压", "高血脂", "其他")

            // Each callback only wraps its argument in an intent, so all rules for toggling and
            // validation live in the view model.
            FamilyGeneticHistorySection(
                title = "家族遗传病史：",
                options = familyOptions,
                hasHistory = state.hasFamilyHistory,
                selectedOptions = state.selectedOptions,
                otherContent = state.otherContent,
                onToggleHasHistory = { viewModel.onIntent(FamilyGeneticHistoryIntent.ToggleHasFamilyHistory) },
                onToggleOption = { viewModel.onIntent(FamilyGeneticHistoryIntent.ToggleOption(it)) },
                onUpdateOther = { viewModel.onIntent(FamilyGeneticHistoryIntent.UpdateOtherContent(it)) },
            )
        }

        // Tapping sends ConfirmSave, and state.isConfirmEnabled is passed as the last argument, so
        // the enabled flag comes from view-model state rather than from anything computed here.
        PinkRoundButton(
            "确认",
            { viewModel.onIntent(FamilyGeneticHistoryIntent.ConfirmSave) },
            Modifier.fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp)
                .height(48.dp),
            state.isConfirmEnabled,
        )
    }
}

/**
 * Draws the header row with the 无 and 有 radio pair, plus the expandable option area beneath it;
 * the whole card is clipped to 12dp rounded corners.
 */
@Composable
fun FamilyGeneticHistorySection(
    title: String, options: List<String>, hasHistory: Boolean,
    selectedOptions: List<String>, otherContent: String,
    onToggleHasHistory: () -> Unit, onToggleOption: (String) -> Unit,
    onUpdateOther: (String) -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .commonShadow()
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
    ) {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 2.dp)) {
            // A tap anywhere on the row calls onToggleHasHistory without checking the current
            // value, so it flips between 无 and 有.
            Row(
                modifier = Modifier.fillMaxWidth().clickNoEffects("family_history_toggle") {
                    onToggleHasHistory()
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                GradientIndicatorBar()
                Spacer(Modifier.width(8.dp))
                Text(
                    text = title,
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    modifier = Modifier.weight(1f),
                )

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // Toggling only when hasHistory is true makes this act as "set to false":
                    // tapping 无 while it is already selected sends nothing.
                    RadioButton(
                        selected = !hasHistory,
                        onClick = { if (hasHistory) onToggleHasHistory() },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFFFF6995),
                            unselectedColor = Color(0xFFCCCCCC),
                        ),
                    )
                    Text(
                        "无",
                        fontSize = 15.sp,
                        fontWeight = if (!hasHistory) FontWeight.Medium else FontWeight.Normal,
                        color = if (!hasHistory) Color(0xFFFF6995) else Color(0xFF999999),
                    )
                    Spacer(Modifier.width(8.dp))
                    // The mirror case: this sends a toggle only while hasHistory is false, so it
                    // acts as "set to true".
                    RadioButton(
                        selected = hasHistory,
                        onClick = { if (!hasHistory) onToggleHasHistory() },
                        colors = RadioButtonDefaults.colors(
                            selectedColor = Color(0xFFFF6995),
                            unselectedColor = Color(0xFFCCCCCC),
                        ),
                    )
                    Text(
                        "有",
                        fontSize = 15.sp,
                        fontWeight = if (hasHistory) FontWeight.Medium else FontWeight.Normal,
                        color = if (hasHistory) Color(0xFFFF6995) else Color(0xFF999999),
                    )
                }
            }

            // Hiding this block leaves selectedOptions and otherContent as passed in; whether they
            // are cleared is up to the caller's state.
            if (hasHistory) {
                Column {
                    // A 1dp Spacer with a background serves as the divider between the header and
                    // the options.
                    Spacer(Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFEBEBEB)))
                    Spacer(Modifier.height(8.dp))
                    HistoryOptionFlow(options, selectedOptions, "family_history_option", onToggleOption)
                    // Exact string match: for example, with selectedOptions ["糖尿病", "其他"] the
                    // field shows, but with ["糖尿病"] it does not.
                    if (selectedOptions.contains("其他")) {
                        // The field is controlled: it shows otherContent and sends each edit to
                        // onUpdateOther, so the text changes on screen only after the caller
                        // writes the new value back into state.
                        OutlinedTextField(
                            value = otherContent,
                            onValueChange = onUpdateOther,
                            modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                            placeholder = { Text("请输入") },
                            maxLines = 5,
                            minLines = 3,
                            shape = RoundedCornerShape(8.dp),
                            colors = TextFieldDefaults.colors(
                                focusedContainerColor = Color.White,
                                unfocusedContainerColor = Color.White,
                                focusedIndicatorColor = Color(0xFFFF6995),
                                unfocusedIndicatorColor = Color(0xFFE7E7E7),
                            ),
                        )
                    }
                    // Adds bottom spacing inside the expanded area only, so the collapsed card
                    // keeps just its 2dp vertical padding.
                    Spacer(Modifier.height(6.dp))
                }
            }
        }
    }
}
